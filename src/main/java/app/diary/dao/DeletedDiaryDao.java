package app.diary.dao;

import java.util.List;

import model.DeletedItem;

/**
 * Access to the deleted_diary table; DeletedDiaryDaoImpl supplies the queries.
 */
public abstract class DeletedDiaryDao {
    public abstract List<DeletedItem> getAll();

    public abstract void clear();

    /** Deletes the diary row with this id and records its createdAt here, for sync to carry on. */
    public abstract void delete(long id);
}
