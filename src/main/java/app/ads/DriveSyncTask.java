/*
 * Runs one two-way sync between the local diary database and a Drive folder, as the background
 * body SyncManager.startSync hands to RxJava. It first reads configSync.json and compares its time
 * with the stored prefLastSync; only on a mismatch does it download dataSync.json, merge it into
 * the database by createdAt (deletions, inserts, newer updates), upload attribute files the cloud
 * lacks, replace dataSync.json with the merged database and finally replace configSync.json with a
 * new time. A throw from run reaches SyncErrorAction and a normal return reaches
 * SyncSuccessAction, so only the data download and data upload steps can fail the sync.
 */
package app.ads;

import android.util.Log;
import android.util.Pair;

import app.diary.DiaryRepository;
import files.FileHelper;
import app.json.JsonHelper;
import json.AttrMapper;
import model.Attribute;
import model.DataSnapshot;
import model.DeletedItem;
import model.DiaryEntry;
import model.FileAttribute;
import model.OtherAttribute;
import app.model.SyncAction;
import app.model.SyncConfig;
import io.reactivex.functions.Action;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only the SyncManager whose prefs, Drive helper, file helper and repository every step
 * reads; startSync builds one instance per run.
 */
public final class DriveSyncTask implements Action {
    public DriveSyncTask(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public final SyncManager syncManager;


    @Override
    public void run() {
        SyncConfig syncConfig;

        DataSnapshot snapshot;
        // check sync Cloud data
        try {

            // The config and data files live in the folder stored under prefFolderId, while
            // attribute files use prefSubFolderId.
            String folderId = syncManager.prefs.get("prefFolderId", "", String.class);

            // Version Config check
            InputStream configInputStream = syncManager.driveHelper.downloadFile("configSync.json", folderId);

            // A missing config (null stream) or any read or parse error falls back to a new
            // SyncConfig, so a failed check never stops the run; whether the merge then runs
            // depends on how that default time compares with prefLastSync.
            if (configInputStream != null) {
                String data = FileHelper.readText(configInputStream);
                JsonHelper helper = JsonHelper.INSTANCE;
                syncConfig = helper.fromJson(data, SyncConfig.class);
            }else
                syncConfig = new SyncConfig() ;

        } catch (Exception e) {
            syncConfig = new SyncConfig() ;
            e.printStackTrace();
        }

        // Check Version config
        if (syncConfig.getLastTime() != syncManager.prefs.getLong("prefLastSync")) {
            // download data sync from cloud
            try {
                // Reached only when the config time differs from prefLastSync; when they match,
                // run returns at once without touching the database or Drive, and the run still
                // counts as a success.
                String folderId = syncManager.prefs.get("prefFolderId", "", String.class);

                // Data snapshot download
                InputStream dataInputStream = syncManager.driveHelper.downloadFile("dataSync.json", folderId);

                // With no cloud data file the snapshot is empty, so the merge steps are skipped
                // and the local database becomes the first cloud copy.
                if (dataInputStream != null) {
                    String data = FileHelper.readText(dataInputStream);
                    // The shared mapper is initialised on first use; the upload step below does
                    // the same check.
                    if (AttrMapper.gson == null)
                        AttrMapper.init();
                    snapshot = AttrMapper.gson.fromJson(data, DataSnapshot.class);
                }else
                    snapshot = new DataSnapshot() ;

            } catch (Exception e) {
                e.printStackTrace();
                // without the cloud copy the merge would upload local data over it: the sync fails instead
                throw new RuntimeException(e);
            }

            // start update local database
            DiaryRepository repository = syncManager.diaryStore;
            // - - - - - - - - - - - - - - -start merge cloud snapshot into the database
            DataSnapshot localData = repository.loadDiaries();
            // Collects the local paths of attribute files fetched in this run; uploadMissingFiles
            // skips these so they are not sent straight back to Drive.
            List<String> downloadFiles = new ArrayList<>();

            // remove deletedItem
            List<DeletedItem> deletedItems = snapshot.getDeletedItems();
            // Both lists are mutated below: matched deleted items leave the snapshot's list and
            // deleted entries leave localData's list, so the merge that follows no longer sees
            // those entries.
            List<DiaryEntry> localDiaryList = localData.getDiaries();

            // paragraph remove deletedItems
            if (!AppUtils.isListEmpty(deletedItems) &&
                    AppUtils.isListNotEmpty(localData.getDiaries())) {
                List<DiaryEntry> listDeleteData = new ArrayList<>();

                // Walks the local list from the end so remove(i) never shifts an entry not yet
                // visited. An entry is deleted when a cloud DeletedItem has the same createdAt,
                // and that item is removed so it matches at most one entry. Example: local entries
                // created at 10, 20 and 30 with deleted items 20 and 40 delete only the entry at
                // 20, leaving item 40 in the list.
                for (int i = localDiaryList.size() - 1; i >= 0; i--) {
                    DiaryEntry diaryEntry = localDiaryList.get(i);
                    boolean marked = false;
                    for (int j = 0; j < deletedItems.size(); j++) {
                        DeletedItem data = deletedItems.get(j);
                        if (data.getTypeCreatedTime() == diaryEntry.getCreatedAt()) {
                            marked = true;
                            deletedItems.remove(j);
                            break;
                        }
                    }
                    if (marked)
                        listDeleteData.add(localDiaryList.remove(i));
                }

                // delete data and the files of its attributes
                for (DiaryEntry deleted : listDeleteData) {
                    // The row goes first by createdAt, then the stored file of each file
                    // attribute.
                    repository.database.diaryDao().deleteByCreatedAt(deleted.getCreatedAt());
                    if (AppUtils.isListNotEmpty(deleted.getAttrs())) {
                        for (Attribute attribute : deleted.getAttrs()) {
                            FileHelper.deleteFile(attribute instanceof FileAttribute ? ((FileAttribute) attribute).getPath() : "");
                        }
                    }
                }
            }


            if (!AppUtils.isListEmpty(snapshot.getDiaries())) {
                for (DiaryEntry entry : snapshot.getDiaries()) {
                    // an entry deleted on this install is not taken back from the cloud
                    boolean deletedHere = false;
                    for (DeletedItem item : localData.getDeletedItems())
                        deletedHere |= item.getTypeCreatedTime() == entry.getCreatedAt();
                    if (deletedHere)
                        continue;

                    // Cloud entries that survive the local deletion check are paired with a local
                    // entry of the same createdAt or marked for insert.
                    List<DiaryEntry> diaries = localData.getDiaries();
                    Pair<SyncAction, DiaryEntry> pairData = null;
                    // A matched local entry is removed from localData's list, so each local entry
                    // pairs with at most one cloud entry. The cloud copy wins only when its
                    // lastUpdate is strictly greater: cloud 200 against local 150 gives UPDATE,
                    // while 150 against 200, or equal times, give NONE.
                    for (int i = 0; i < diaries.size(); i++) {
                        if (entry.getCreatedAt() == diaries.get(i).getCreatedAt()) {
                            SyncAction action = entry.getLastUpdate() > diaries.get(i).getLastUpdate() ?
                                    SyncAction.UPDATE : SyncAction.NONE;
                            pairData = Pair.create(action, diaries.remove(i));
                            break;
                        }
                    }

                    // No local match means the entry exists only in the cloud, so it is inserted.
                    if (pairData == null)
                        pairData = new Pair<>(SyncAction.INSERT, null);

                    // NONE falls to the default branch, whose continue skips the database write
                    // for that entry.
                    switch (pairData.first) {
                        case INSERT: {
                            // Attribute files are fetched from the sub folder stored under
                            // prefSubFolderId.
                            String folderId = syncManager.prefs.get("prefSubFolderId", "", String.class);
                            // start download attribute
                            for (Attribute attribute : entry.getAttrs()) {
                                if (attribute instanceof FileAttribute) {
                                    String path = ((FileAttribute) attribute).getPath();
                                    try {
                                        // createFile(ext) serves only to find the local directory;
                                        // the file itself is named after the last segment of the
                                        // cloud path. Example: a cloud path dir/img_1.png gives
                                        // ext .png and a local file img_1.png in that directory,
                                        // downloaded from Drive by the name img_1.png.
                                        String ext = path.contains(".") ? path.substring(path.lastIndexOf(".")) : "";
                                        File localFile = syncManager.fileHelper.createFile(ext);
                                        // the copy keeps its Drive name, so the paths sent back up name files that are on Drive
                                        localFile = new File(localFile.getParentFile(), new File(path).getName());
                                        InputStream downloadStream = syncManager.driveHelper.downloadFile(localFile.getName(), folderId);
                                        syncManager.fileHelper.copy(downloadStream, localFile);
                                        ((FileAttribute) attribute).path = localFile.getPath();
                                        // On success the cloud attribute now points at the local
                                        // copy; after a failed download it keeps the cloud path
                                        // and the entry is still saved.
                                        downloadFiles.add(localFile.getPath());
                                    } catch (Exception e) {
                                        Log.e("Error downloadFile:", path);
                                    }
                                }
                            }

                            // create a local entry to save in the database
                            DiaryEntry localEntry = new DiaryEntry();
                            localEntry.setMood(entry.getMood());
                            localEntry.setCreatedAt(entry.getCreatedAt());
                            // lastUpdate is stamped with this run's time rather than copied from
                            // the cloud entry.
                            localEntry.setLastUpdate(System.currentTimeMillis());
                            localEntry.setStared(entry.isStared());
                            localEntry.setContent(entry.getContent());
                            // A missing date defaults to the current time; the UPDATE case does
                            // the same.
                            localEntry.setDate(entry.getDate() != null ? entry.getDate() : Calendar.getInstance());
                            // These are the cloud attributes, with the paths of fetched files
                            // already rewritten to local ones.
                            localEntry.setAttrs(entry.getAttrs());

                            pairData = Pair.create(pairData.first, localEntry);
                        }
                        break;

                        case UPDATE: {
                            DiaryEntry localEntry = pairData.second;
                            String folderId = syncManager.prefs.get("prefSubFolderId", "", String.class);
                            // oldAttr is the local entry's own list and shrinks as the scan runs:
                            // OtherAttribute items are dropped as they are met, and a file
                            // attribute whose path equals the cloud path, ignoring case, is
                            // removed and ends the scan. What is left after every cloud attribute
                            // has been checked are local files the cloud entry no longer has.
                            List<Attribute> oldAttr = localEntry.getAttrs();

                            // download attribute files that are missing locally
                            for (Attribute attribute : entry.getAttrs()) {
                                if (attribute instanceof FileAttribute) {
                                    String path = ((FileAttribute) attribute).getPath();

                                    // look for an old file attribute with the same path, dropping other attributes on the way
                                    boolean found = false;
                                    for (int z = oldAttr.size() - 1; z >= 0; z--) {
                                        Attribute temp = oldAttr.get(z);

                                        if(temp instanceof OtherAttribute)
                                            oldAttr.remove(z) ;
                                        else if (temp instanceof FileAttribute
                                                && ((FileAttribute) temp).getPath().equalsIgnoreCase(path)){
                                            found = true;
                                            oldAttr.remove(z);
                                            break;
                                        }
                                    }


                                    // download the file if no old attribute has this path
                                    if(!found) {
                                        // A cloud file attribute with no local match is fetched
                                        // the same way as for INSERT; a failure only logs and
                                        // keeps the cloud path.
                                        String ext = path.contains(".") ? path.substring(path.lastIndexOf(".")) : "";
                                        File localFile = syncManager.fileHelper.createFile(ext);
                                        // the copy keeps its Drive name, so the paths sent back up name files that are on Drive
                                        localFile = new File(localFile.getParentFile(), new File(path).getName());
                                        try {
                                            InputStream downloadStream = syncManager.driveHelper.downloadFile(localFile.getName(), folderId);
                                            syncManager.fileHelper.copy(downloadStream, localFile);
                                            ((FileAttribute) attribute).path = localFile.getPath();
                                            downloadFiles.add(localFile.getPath());
                                        } catch (Exception e) {
                                            Log.e("Error downloadFile:", path);
                                        }
                                    }

                                }
                            }

                            // delete the files of old attributes that are no longer used
                            if(AppUtils.isListNotEmpty(oldAttr)){
                                // The leftover files are deleted from storage before the entry
                                // takes the cloud attribute list.
                                for (Attribute attr : oldAttr) {
                                    if(attr instanceof FileAttribute){
                                        String path = ((FileAttribute) attr).getPath();
                                        FileHelper.deleteFile(path) ;
                                    }
                                }
                            }


                            // The pair holds the same localEntry object, so the field updates
                            // below still reach what gets saved.
                            pairData = Pair.create(pairData.first, localEntry);

                            localEntry.setContent(entry.getContent());
                            localEntry.setDate(entry.getDate() != null ? entry.getDate() : Calendar.getInstance());
                            // As in INSERT, the saved entry is stamped with the current time
                            // instead of the cloud time.
                            localEntry.setLastUpdate(System.currentTimeMillis());
                            localEntry.setMood(entry.getMood());
                            localEntry.setStared(entry.isStared());
                            localEntry.setAttrs(entry.getAttrs());
                        }
                        break;
                        default:
                            continue;
                    }

                    // Only INSERT and UPDATE reach this write, each with the entry built in its
                    // case.
                    syncManager.diaryStore.database.diaryDao().insert(pairData.second);
                }

            }

           // - - - - - - - - - - - - - - - -end merge cloud snapshot into the database

            // start upload data
            // upload data sync to cloud
            try {

                String folderId = syncManager.prefs.get("prefFolderId", "", String.class);

                // The database is read again so the cloud copy holds the merged result, including
                // local entries the cloud never had.
                DataSnapshot updateData = syncManager.diaryStore.loadDiaries();
                // downloadFiles is consumed here: files listed in it are not uploaded again.
                syncManager.uploadMissingFiles(updateData.getDiaries(), downloadFiles);

                if (AttrMapper.gson == null)
                    AttrMapper.init();
                String json = AttrMapper.gson.toJson(updateData);
                ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));

                // delete the old data file if it exists
                com.google.api.services.drive.model.File oldDataFile = syncManager.driveHelper.findFile("dataSync.json", folderId);
                // Any existing dataSync.json is deleted before the upload so the folder keeps a
                // single file of that name.
                if (oldDataFile != null) {
                    syncManager.driveHelper.driveService.files().delete(oldDataFile.getId()).execute();
                }

                // upload now
                com.google.api.services.drive.model.File updateFile = syncManager.driveHelper.uploadFile(arrayInputStream, "dataSync.json", folderId);
                // Asks Room's invalidation tracker to check for changed tables so observers of the
                // diary data refresh after the merge.
                syncManager.diaryStore.database.getInvalidationTracker().refreshVersionsAsync();
                Log.e("Syc........", "OnUpdate data" + updateFile);
            } catch (Exception e) {
                e.printStackTrace();
                // the cloud copy was not written: the sync fails rather than report a success
                throw new RuntimeException(e);
            }

            // update success update config
            try {
                String folderId = syncManager.prefs.get("prefFolderId", "", String.class);

                // The new config carries the current time; the next run on any install compares it
                // with its own prefLastSync.
                SyncConfig config = new SyncConfig(System.currentTimeMillis());

                JsonHelper helper = JsonHelper.INSTANCE;
                String json = helper.toJson(config);

                // Update sync download version
                ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
                com.google.api.services.drive.model.File oldConfigFile = syncManager.driveHelper.findFile("configSync.json", folderId);
                // The old config is replaced the same way as the data file, leaving one
                // configSync.json.
                if (oldConfigFile != null) {
                    syncManager.driveHelper.driveService.files().delete(oldConfigFile.getId()).execute();
                }
                com.google.api.services.drive.model.File updateFile = syncManager.driveHelper.uploadFile(arrayInputStream, "configSync.json", folderId);
                Log.e("Syc........", "OnUpdate Config" + updateFile);
            } catch (Exception e) {
                // A failed config upload is only printed, so run still returns normally and the
                // sync counts as a success.
                e.printStackTrace();
            }


        }
    }
}
