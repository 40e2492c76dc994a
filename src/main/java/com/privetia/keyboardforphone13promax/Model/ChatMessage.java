/*
 * Holds the text of one chat message plus three flags: whether the user sent it, whether it is
 * complete and whether it succeeded. Every field can be changed through setters.
 */
package com.privetia.keyboardforphone13promax.Model;

public class ChatMessage {
    private String message;
    private boolean isUserMessage;
    private boolean isComplete;
    private boolean isSuccessful;

    public ChatMessage(String message, boolean isUserMessage, boolean isComplete, boolean isSuccessful) {
        this.message = message;
        this.isUserMessage = isUserMessage;
        this.isComplete = isComplete;
        this.isSuccessful = isSuccessful;
    }

    /**
     * Sets the text to an empty string rather than null, so getMessage returns a non-null value
     * after clearing.
     */
    public void clearMessage() {
        this.message = "";
    }

    public String getMessage() {
        return message;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public boolean isUserMessage() {
        return isUserMessage;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public void setUserMessage(boolean userMessage) {
        isUserMessage = userMessage;
    }
}
