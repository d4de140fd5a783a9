package com.quavanor.huizhaoquan.api;

import com.google.gson.annotations.SerializedName;

public class ApiError extends RuntimeException {
    public static final int NO_DATA = 200001;
    @SerializedName("error_code")
    private Integer code;
    /**
     * 错误信息
     */
    @SerializedName("message")
    private String message;

    /**
     * 构造器.
     */
    public ApiError(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Gets the code.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Gets the message: the server's, else the one given to the constructor.
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    /**
     * Indicates if this is an error. Code value >1 is an error.
     *
     * @return true if this class represents an error. false otherwise.
     */
    public boolean isError() {
        return (code != null) && (code.intValue() > 1);
    }

    /**
     * Sets the code.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Sets the message.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
