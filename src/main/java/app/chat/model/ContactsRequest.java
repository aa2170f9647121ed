package app.chat.model;

import rf.c_2;

import java.util.List;

/**
 * Request body carrying a list of contact strings under the "contacts" key.
 */
public class ContactsRequest {
    @c_2("contacts")
    public List<String> contacts;

    public ContactsRequest(List<String> contacts) {
        this.contacts = contacts;
    }
}
