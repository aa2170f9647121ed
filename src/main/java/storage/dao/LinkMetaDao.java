/*
 * Declares a lookup of an OutgoingMessage by URL and a varargs insert of OutgoingMessage values.
 */
package storage.dao;

import app.chat.entity.OutgoingMessage;

public interface LinkMetaDao {

    OutgoingMessage findByUrl(String url);

    void insert(OutgoingMessage... meta);

}
