/*
 * Stand-in for the syletec message centre's receiver of a message, which no registry serves:
 * the address kind and the address, serialised into the e-mail request that 007_dvas sends.
 */
package com.syletec.message.model;

public class ReceiveObj {

    private AddressType receiverType;

    private String receiver;

    public AddressType getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(AddressType receiverType) {
        this.receiverType = receiverType;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
