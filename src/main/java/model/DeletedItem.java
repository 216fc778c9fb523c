package model;

/**
 * A row of deleted_diary: what was deleted (type) and the createdAt of the deleted entry.
 */
public class DeletedItem {
    public long id;
    public long typeCreatedTime;
    public ItemType type;

    public void setId(long id) {
        this.id = id;
    }

    public long getTypeCreatedTime() {
        return typeCreatedTime;
    }

    public void setTypeCreatedTime(long typeCreatedTime) {
        this.typeCreatedTime = typeCreatedTime;
    }

    public void setType(ItemType type) {
        this.type = type;
    }
}
