/*
 * Keeps one process-wide set of identity-proof, photo, PIN and customer values in static fields,
 * which any code reaches through static getters and setters without creating an instance. Every
 * setter simply overwrites its field and every getter returns it unchanged, so the last write wins
 * and nothing checks the value. The string fields start as empty strings, the proof position at
 * zero and the flag at Constants.SEPARATOR. The fields are package-private, so classes in this
 * package can also read or write them directly without the accessors.
 */
package com.prinefen.model;

import com.norvalia.Constants;

/**
 * Holds the session values in static fields
 */

public class AppSession {



    /**
     * The empty-string defaults mean a getter called before its setter returns "" rather than
     * null; passing null to a setter replaces that default with null.
     */
    static String proofTypeId = "";
    static String proof2 = "";

    static String photo = "";

    static String proof1Name = "";
    static String proof2Name = "";
    static String photoName = "";
    static String proof1 = "";

    static String proofNo = "";
    static String pinPassword = "";

    static String proof1Type = "";
    static String proof2Type = "";

    static String photoType = "";
    static String ucn = "";

    /**
     * Starts from Constants.SEPARATOR. After that, only setKycFlag or a direct write from this
     * package changes it.
     */
    static char kycFlag = Constants.SEPARATOR;

    public static String getPhoto() {
        return photo;
    }

    /**
     * Stores any char, including Constants.SEPARATOR again; nothing limits which values are
     * allowed.
     */
    public static void setKycFlag(char kycFlag) {
        AppSession.kycFlag = kycFlag;
    }

    /**
     * Starts at zero. Only setProofTypePosition or a direct package-level write changes it.
     */
    static int proofTypePosition = 0;





    /**
     * Accepts any int, negatives included; nothing here ties it to how many proof types exist.
     */
    public static void setProofTypePosition(int proofTypePosition) {
        AppSession.proofTypePosition = proofTypePosition;
    }

    public static void setPhoto(String photo) {
        AppSession.photo = photo;
    }

    /**
     * A caller that stores Constants.SEPARATOR back can't be told apart from the untouched
     * default.
     */
    public static char getKycFlag() {
        return kycFlag;
    }





    public static void setProof1Name(String proof1Name){
        AppSession.proof1Name = proof1Name;
    }
    public static String getProof1Name() {
        return proof1Name;
    }

    public static void setProof2Name(String proof2Name) {
        AppSession.proof2Name = proof2Name;
    }



    public static String getProof2Name() {
        return proof2Name;
    }

    public static void setPhotoName(String photoName) {
        AppSession.photoName = photoName;
    }

    public static String getPhotoName() {
        return photoName;
    }

    /**
     * Each proof, its name and its type live in separate fields set by separate calls, so
     * replacing one proof updates the others only if their setters are called too.
     */
    public static void setProof1(String proof1) {
        AppSession.proof1 = proof1;
    }

    public static String getProof1() {
        return proof1;
    }



    public static void setProof1Type(String proof1Type) {
        AppSession.proof1Type = proof1Type;
    }

    public static String getProof1Type() {
        return proof1Type;
    }


    public static void setProof2(String proof2) {
        AppSession.proof2 = proof2;
    }

    public static String getProof2() {
        return proof2;
    }

    public static void setProof2Type(String proof2Type) {
        AppSession.proof2Type = proof2Type;
    }

    public static String getProof2Type() {
        return proof2Type;
    }

    public static void setPhotoType(String photoType) {
        AppSession.photoType = photoType;
    }

    /**
     * The customer photo's type ("jpeg" or "pdf"), which setPhotoType stores.
     */
    public static String getPhotoType() {
        return photoType;
    }


    /**
     * Held as a plain string in a static field for the life of the process and readable through
     * getPinPassword until it is overwritten.
     */
    public static void setPinPassword(String pinPassword) {
        AppSession.pinPassword = pinPassword;
    }

    public static String getPinPassword() {
        return pinPassword;
    }



    public static void setProofTypeId(String proofTypeId) {
        AppSession.proofTypeId = proofTypeId;
    }

    public static String getProofTypeId() {
        return proofTypeId;
    }



    public static void setProofNo(String proofNo) {
        AppSession.proofNo = proofNo;
    }

    public static String getProofNo() {
        return proofNo;
    }

    public static void setUcn(String ucn){
        AppSession.ucn = ucn;
    }

    /**
     * Returns 0 until setProofTypePosition runs, which is the same result as a stored 0.
     */
    public static int getProofTypePosition(){
        return proofTypePosition;
    }

    public static String getUcn() {
        return ucn;
    }

}
