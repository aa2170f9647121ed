package storage.dao;

/** The chat ids numbered in order of arrival (chat_meta); the app reads and writes none of it yet. */
public interface ChatMetaDao {
}
