package com.evbedor.otv.pojo;

import java.util.List;

/**
 * One phone-book contact: its display name and every number stored for it.
 */
public class ContactsModel {

    private String name;
    private List<String> phoneNumbers;

    public ContactsModel(String name, List<String> phoneNumbers) {
        this.name = name;
        this.phoneNumbers = phoneNumbers;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

}
