/*
 * Gson request body wrapping a list of contact strings, serialized under the contacts key.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsRequest {
    @SerializedName("contacts")
    public List<String> contacts;

    public ContactsRequest(List<String> contacts) {
        this.contacts = contacts;
    }
}
