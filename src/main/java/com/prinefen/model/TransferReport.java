/*
 * Serves two roles: each instance holds one report row (title, message, code, customer name,
 * transaction id, amount, remark, status and its own page counters). Static fields hold values
 * shared by the whole report: the row list, title, header, footer, status code, error message and
 * page count. Static setters overwrite the shared values for every caller at once, while instance
 * setters touch only their own object. Strings start empty, ints at 0, and the static list stays
 * null until setTransferList runs. Serialization covers only instance fields, so the static values
 * never travel with a serialized row.
 */
package com.prinefen.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * Pojo class to keep a single transaction report in the transaction report list
 */

public class TransferReport implements Serializable {
    /**
     * Package-private and static: code in this package can replace it directly, and
     * getTransferList hands out this same list reference, so changes made through it are seen by
     * every reader.
     */
    static ArrayList<TransferReport> transferList;
    /**
     * totalPages and currentPage belong to each row and are separate from the static pageCount;
     * nothing here keeps them consistent.
     */
    private int totalPages;
    private int currentPage;
    private static String reportTitle = "";
    private static String header = "";
    private static String footer = "";

    private String title = "";
    private String message = "";
    private String code = "";
    private String customerName = "";
    private String transactionId = "";
    private String amount = "";
    private String remark = "";
    private String status = "";

    /**
     * The finished transfer shown on the receipt: its reference and time. Both default to an
     * empty string.
     */
    private static String statusCode = "";
    /**
     * Static like statusCode, so the latest setErrorMessage call replaces the value for every
     * reader.
     */
    private static String errorMessage = "";

    /**
     * Private and static, so setPageCount is the only way it changes after starting at 0.
     */
    private static int pageCount = 0;

    public static void setTransferList(ArrayList<TransferReport> transferList) {
        TransferReport.transferList = transferList;
    }

    public static void setReportTitle(String reportTitle) {
        TransferReport.reportTitle = reportTitle;
    }

    /**
     * Accepts any int, including zero or negatives.
     */
    public static void setPageCount(int pageCount) {
        TransferReport.pageCount = pageCount;
    }

    public static String getReportTitle() {
        return reportTitle;
    }

    /**
     * Returns null before setTransferList runs, so a caller that iterates the result needs that
     * set to have happened first.
     */
    public static ArrayList<TransferReport> getTransferList() {
        return transferList;
    }

    public static void setHeader(String header) {
        TransferReport.header = header;
    }

    public static void setFooter(String footer) {
        TransferReport.footer = footer;
    }

    public static String getHeader() {
        return header;
    }

    public static String getStatusCode() {
        return statusCode;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public static void setStatusCode(String statusCode) {
        TransferReport.statusCode = statusCode;
    }

    public static void setErrorMessage(String errorMessage) {
        TransferReport.errorMessage = errorMessage;
    }

    public static String getFooter() {
        return footer;
    }

    public static int getPageCount() {
        return pageCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public String getRemark() {
        return remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
