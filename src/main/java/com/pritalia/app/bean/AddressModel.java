/*
 * Plain holder of one address: an int id and recipient, phone and address strings, each read and
 * written through a getter and setter with no checks. Being Serializable, it can be put into an
 * Intent or Bundle as a whole.
 */
package com.pritalia.app.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressModel implements Serializable {
    private int id;
    private String recipient;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
