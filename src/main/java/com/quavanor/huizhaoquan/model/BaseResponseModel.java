/*
 * Generic response wrapper holding a message, an error_code, a success flag and an items payload
 * whose type T each caller chooses.
 */
package com.quavanor.huizhaoquan.model;

public class BaseResponseModel<T> {

    private String message;
    /**
     * Boxed, so an absent code stays null, whereas success is primitive and reads false until it
     * is set.
     */
    private Integer error_code;
    private boolean success;
    private T items;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getError_code() {
        return error_code;
    }

    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }
}
