/*
 * Holds one complaint's id, date, type, description and status as text. Its getters and setters do
 * no parsing or checks.
 */
package com.norvalia.data;

/**
 * One complaint of the complaint status report.
 */
public class ComplaintItem {
    private String complaintId;
    /**
     * The date is kept as the given text and is never parsed into a date type.
     */
    private String complaintDate;
    /**
     * Type and status stay raw text, so any codes they hold are not translated here.
     */
    private String complaintType;
    private String description;
    private String status;

    public String getComplaintId() { return complaintId; }
    public void setComplaintId(String complaintId) { this.complaintId = complaintId; }
    public String getComplaintDate() { return complaintDate; }
    public void setComplaintDate(String complaintDate) { this.complaintDate = complaintDate; }
    public String getComplaintType() { return complaintType; }
    public void setComplaintType(String complaintType) { this.complaintType = complaintType; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
