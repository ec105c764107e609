/*
 * Stores block and whitelist entries for phone numbers in the table tbl_block_whitelist through
 * the inherited database handle, and decides whether a number should be blocked. Rows are found by
 * one of two keys: profile plus item id (saveEntry, editEntry, deleteProfileEntries), or
 * normalized prefix, number, whitelist flag and profile (hasEntry, deleteEntry). Numbers lose all
 * whitespace and non-word characters before they are written or compared, so stored and queried
 * forms line up. shouldBlockNumber takes the active profile from the block configuration and
 * combines an exact lookup with a scan for type-3 prefix rows. Most methods return false, -1 or an
 * empty list when the database handle is null.
 */
package app.callinfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.calldorado.CalldoradoApplication;
import com.calldorado.blocking.BaseDbHandler;

import java.util.ArrayList;
import java.util.List;

public class BlockWhitelistDbHandler extends BaseDbHandler {

    private static final String TAG = "BlockWhitelistDbHandler";

    /**
     * Shared instance created lazily by getInstance; the handler is built with the Context of the
     * first call, and later calls return that same object whatever Context they pass.
     */
    public static BlockWhitelistDbHandler sInstance = null;

    public BlockWhitelistDbHandler(Context context) {
        super(context);

    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building a
     * handler.
     */
    public static BlockWhitelistDbHandler getInstance(Context cntx) {
        if (sInstance == null) {
            synchronized(BlockWhitelistDbHandler.class) {
                if (sInstance == null) {
                    sInstance = new BlockWhitelistDbHandler(cntx);
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns true only when some row matches all four of normalized prefix, normalized number,
     * whitelist flag (stored as 1 or 0) and profile; a null entry, or one with a null prefix or
     * number, gives false without touching the database.
     */
    public boolean hasEntry(BlockEntry entry) {
        String prefix = null;
        String phoneNo = null;
        int boolAsInt = -1;

        if (entry != null) {
            // Whitespace is removed first, then every run of characters other than letters, digits
            // and underscore, so "+45 12-34" becomes "+4512-34" and then "451234"; saveEntry
            // stores the same form, which is what lets this query match.
            if (entry.getPrefix() != null)
                prefix = entry.getPrefix().replaceAll("\\s+", "").replaceAll("\\W+", "");
            if (entry.getPhoneNo() != null)
                phoneNo = entry.getPhoneNo().replaceAll("\\s+", "").replaceAll("\\W+", "");
            boolAsInt = (entry.isWhitelist()) ? 1 : 0;
        }

        // An empty string passes this test; only null values stop the lookup.
        if (prefix == null || phoneNo == null) return false;

        Cursor cursor = null;
        try {
            CdoLog.debug(TAG, "isDataAlreadyInBlockDb()      cleanNumber = " + phoneNo + ",      cleanPrefix = " + prefix + ",    profile = " + entry.getProfile() +
                    ",     isWhitelist = " + entry.isWhitelist());
            CdoLog.debug(TAG, "isDataAlreadyInBlockDb: boolAsInt = " + boolAsInt);
            CdoLog.debug(TAG, "isDataAlreadyInBlockDb: blockProfile = " + entry.getProfile());
            if (database == null) {
                CdoLog.debug(TAG, "2 isDataAlreadyInBlockWhitelistDb = false");
                return false;
            }
            cursor = database.query("tbl_block_whitelist",
                    new String[]{"block_prefix",
                            "block_phoneno",
                            "is_whitelist",
                            "block_profile"},
                    "block_prefix = ? AND "
                            + "block_phoneno = ? AND "
                            + "is_whitelist = ? AND "
                            + "block_profile = ?",
                    new String[]{prefix, phoneNo, Integer.toString(boolAsInt), Integer.toString(entry.getProfile())},
                    null,
                    null,
                    null);

            // A zero count must close the cursor here because the early return skips the close
            // below.
            if (cursor.getCount() <= 0) {
                cursor.close();
                CdoLog.debug(TAG, "1 isDataAlreadyInBlockWhitelistDb = false");
                return false;
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            CdoLog.debug(TAG, "3 isDataAlreadyInBlockWhitelistDb = false");
            return false;
        }
        CdoLog.debug(TAG, "isDataAlreadyInBlockDb = true");
        return true;
    }


    /**
     * Inserts a row only after two duplicate checks pass: no row may already use this profile and
     * item id, and hasEntry must find no row with the same normalized prefix, number, flag and
     * profile. Returns -1 when either check fails, when prefix or number is null, or when the
     * database handle is null; otherwise returns what database.insert returns.
     */
    public long saveEntry(@NonNull BlockEntry entry) {
        CdoLog.debug(TAG, "save   prefix = " + entry.getPrefix() + ",     phoneNo = " + entry.getPhoneNo() +
                ",     blockType = " + entry.getBlockType() + ",    name = " + entry.getContactName() + ",      isWhitelist = " + entry.isWhitelist() +
                ",    profile = " + entry.getProfile());


        // first we check that the combination profile+ID does not already exist

        boolean canAdd = false;
        Cursor cursor = null;
        try {
            // Looks up the profile + item id pair, the same key editEntry later uses to find the
            // row it updates.
            String selectQuery = "Select * from tbl_block_whitelist where block_profile=" +
                    entry.getProfile() + " AND block_item_id=" + entry.getItemId();

            if (database == null) {
                return -1;
            }

            cursor = database.rawQuery(selectQuery, null);

            if (cursor.getCount() == 0) {
                canAdd = true;
            } else {
                CdoLog.debug(TAG, "Cannot add entry as the combination of profile + itemId is already present in DB");
            }
            cursor.close();
        } catch (Exception e) {
            // If this lookup throws, canAdd stays false and the save is refused.
            CdoLog.debug(TAG, "Exception when looking up item to edit");
        } finally {
            // Covers the path where an exception skipped the close inside the try.
            if (cursor != null) cursor.close();
        }

        if (!canAdd)
            return -1;

        // Second check: the same number with the same flag in the same profile must not be stored
        // again under a different item id.
        if (hasEntry(entry)) {
            return -1;
        }

        CdoLog.debug(TAG, "saving new entry");
        ContentValues values = new ContentValues();

        String prefix = null;
        String phoneNo = null;

        if (entry.getPrefix() != null)
            prefix = entry.getPrefix().replaceAll("\\s+", "").replaceAll("\\W+", "");
        if (entry.getPhoneNo() != null)
            phoneNo = entry.getPhoneNo().replaceAll("\\s+", "").replaceAll("\\W+", "");

        if (prefix == null || phoneNo == null) return -1;

        int boolAsInt = (entry.isWhitelist()) ? 1 : 0;

        values.put("block_prefix", prefix);
        values.put("block_phoneno", phoneNo);
        // block_type is stored as given; shouldPrefixBlock treats rows whose type is 3 as prefix
        // blocks.
        values.put("block_type", entry.getBlockType());
        values.put("contact_name", entry.getContactName());
        values.put("is_whitelist", boolAsInt);
        values.put("block_profile", entry.getProfile());
        values.put("block_item_id", entry.getItemId());

        if (database != null) {
            return database.insert("tbl_block_whitelist", null, values);

        } else return -1;

    }

    /**
     * Deletes the rows whose normalized prefix, number, whitelist flag and profile equal the
     * entry's, only after hasEntry confirms at least one exists. Returns the number of rows
     * deleted, or -1 when nothing matched, the entry or its fields are null, or the database
     * handle is null.
     */
    public int deleteEntry(BlockEntry entry) {
        if (hasEntry(entry)) {

            String prefix = null;
            String phoneNo = null;
            int boolAsInt = -1;

            // The values are normalized again exactly as hasEntry did, so the delete targets the
            // same rows that check found.
            if (entry != null) {
                if (entry.getPrefix() != null)
                    prefix = entry.getPrefix().replaceAll("\\s+", "").replaceAll("\\W+", "");
                if (entry.getPhoneNo() != null)
                    phoneNo = entry.getPhoneNo().replaceAll("\\s+", "").replaceAll("\\W+", "");
                if (prefix == null || phoneNo == null) return -1;
                boolAsInt = (entry.isWhitelist()) ? 1 : 0;
            }  else return -1;

            String where = "block_prefix = ? AND "
                    + "block_phoneno = ? AND "
                    + "is_whitelist = ? AND "
                    + "block_profile = ?";

            String[] whereArgs = new String[]{prefix, phoneNo, Integer.toString(boolAsInt),
                    Integer.toString(entry.getProfile())};

            if (database != null) {
                return database.delete("tbl_block_whitelist", where, whereArgs);
            } else return -1;

        }
        return -1;
    }


    /**
     * Removes every row of the given profile regardless of type or whitelist flag; returns the
     * deleted row count, or -1 with no database handle.
     */
    public int deleteProfileEntries(int profileID) {
        String where = "block_profile=" + profileID ;
        if (database != null) {
            return database.delete("tbl_block_whitelist", where, null);
        } else return -1;
    }


    /**
     * Rewrites the single row found by profile and item id with a new normalized prefix, number
     * and name. Returns -1 when no row or more than one row has that key, when the lookup fails
     * before is_whitelist is read, or when the new prefix or number is null or empty after
     * normalization; otherwise the row count from database.update, or 0 if the handle is null at
     * that point.
     */
    public long editEntry(String prefix, String phoneNo, String name, boolean isWhitelist, int profile, int itemID) {

        CdoLog.debug(TAG, "editWhitelistEntry()      profile = " + profile + ",     itemId = " + itemID);

        // first we check that the entry we want to update exists

        String oldPrefix = "";
        String oldNumber = "";
        int oldBlockType = -1;
        String oldName = "";
        // Stays -1 unless exactly one matching row is read; the check below uses it to refuse the
        // edit when the lookup failed.
        int oldIsWhitelist = -1;

        Cursor cursor = null;
        try {
            String selectQuery = "Select * from tbl_block_whitelist where block_profile=" +
                    profile + " AND block_item_id=" + itemID;
            if (database == null) {
                return -1;
            }
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.getCount() <= 0) {
                cursor.close();
                CdoLog.debug(TAG, "entry not in DB");
                return -1;
            }
            // With several matches, the update's where clause below would change all of them, so
            // the edit stops instead.
            if (cursor.getCount() != 1) {
                CdoLog.debug(TAG, "more than one entry found. Cannot update");
                cursor.close();
                return -1;
            }
            CdoLog.debug(TAG, "entry found -> updating");

            cursor.moveToNext();
            oldPrefix = cursor.getString(cursor.getColumnIndex("block_prefix")); // prefix
            oldNumber = cursor.getString(cursor.getColumnIndex("block_phoneno")); // phoneno
            oldBlockType = cursor.getInt(cursor.getColumnIndex("block_type"));
            oldName = cursor.getString(cursor.getColumnIndex("contact_name"));
            oldIsWhitelist = cursor.getInt(cursor.getColumnIndex("is_whitelist"));

            CdoLog.debug(TAG, "oldPrefix = " + oldPrefix + ",   oldNumber = " + oldNumber + ",    oldBlocktype = " +
                    oldBlockType + ",   oldName = " + oldName + ",   oldIsWhitelist = " + oldIsWhitelist);


            cursor.close();
        } catch (Exception e) {
            CdoLog.debug(TAG, "Exception when looking up item to edit");
        }

        try {

            ContentValues values = new ContentValues();

            String prefixRm = null;
            String numberRm = null;

            if (prefix != null)
                prefixRm = prefix.replaceAll("\\s+", "").replaceAll("\\W+", "");
            if (phoneNo != null)
                numberRm = phoneNo.replaceAll("\\s+", "").replaceAll("\\W+", "");

            // Example: a prefix of "  " becomes "" after normalization and is rejected, as is a
            // number made only of symbols such as "--".
            if (prefixRm == null || prefixRm.isEmpty() || numberRm == null || numberRm.isEmpty()
                    || oldIsWhitelist == -1) {
                CdoLog.debug(TAG, "Bad data input. Failed edit");
                return -1;
            }

            values.put("block_prefix", prefixRm);
            values.put("block_phoneno", numberRm);

            // block_type follows the isWhitelist argument: 4 for whitelist, 3 otherwise, and only
            // type-3 rows take part in prefix blocking.
            if (isWhitelist) {
                values.put("block_type", 4);
            } else {
                values.put("block_type", 3);
            }
            values.put("contact_name", name);

            // The stored whitelist flag is written back unchanged, so the isWhitelist argument
            // affects block_type but not which list the row belongs to.
            values.put("is_whitelist", oldIsWhitelist);
            values.put("block_profile", profile);
            values.put("block_item_id", itemID);

            // Same profile + item id key as the lookup, so the update reaches the single row found
            // above.
            String where = "block_profile=" + profile + " AND " +
                    "block_item_id=" + itemID;

            if (database != null) {
                return database.update("tbl_block_whitelist", values, where, null);
            }
        } catch (Exception e) {
            // Failures while building or running the update are reported as -1.
            return -1;
        }

        return 0;

    }


    /**
     * Builds a BlockEntry for every row whose profile equals profileID, in cursor order; the query
     * reads the whole table and the profile filter runs in Java. Returns an empty list when the
     * handle is null or nothing matches; if reading fails partway, the entries read so far are
     * returned.
     */
    public List<BlockEntry> getEntriesForProfile(int profileID) {
        List<BlockEntry> blockList = new ArrayList<BlockEntry>();
        Cursor cursor = null;
        try {

            // get all rows
            if (database != null) {
                cursor = database.query("tbl_block_whitelist", new String[]{
                                "block_prefix",
                                "block_phoneno",
                                "block_type",
                                "contact_name",
                                "is_whitelist",
                                "block_profile",
                                "block_item_id"},
                        null, null, null, null, null);
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection above: 0 prefix, 1 number, 2 type, 3
                    // name, 4 flag, 5 profile, 6 item id.
                    if (cursor.getInt(5) == profileID) {
                        BlockEntry entry = new BlockEntry();
                        CdoLog.debug(TAG, "getWhitelistedNumbers()   prefix = " + cursor.getString(0) + ",     phoneno = " +
                                cursor.getString(1) + ",       blockType = " + cursor.getInt(2) +
                                ",      Contact Name= " + cursor.getString(3));
                        entry.setPrefix(cursor.getString(0));
                        entry.setPhoneNo(cursor.getString(1));
                        entry.setBlockType(cursor.getInt(2));
                        entry.setContactName(cursor.getString(3));

                        boolean isWhitelist = false;
                        // Any positive stored flag counts as whitelisted; 0 or a negative value
                        // counts as not whitelisted.
                        if (cursor.getInt(4) > 0) {
                            isWhitelist = true;
                        }
                        entry.setWhitelist(isWhitelist);
                        entry.setProfile(cursor.getInt(5));
                        entry.setItemId(cursor.getInt(6));

                        blockList.add(entry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return blockList;
    }


    /**
     * Decides blocking against the active profile. An exact hasEntry match decides at once: found
     * on the whitelist means allow, found on the block list means block. Otherwise a whitelist
     * check blocks the number because it is not listed, and a block-list check falls back to
     * shouldPrefixBlock. Example: isWhitelist false, a stored type-3 row "4512" in the profile and
     * the number "45 12 99" with no exact match; it normalizes to "451299", starts with "4512",
     * and is blocked.
     */
    public boolean shouldBlockNumber(Context context, String prefix, String phoneNo, boolean isWhitelist) {
        boolean isNumberBlocked = false;

        int profile = CalldoradoApplication.getInstance(context).getConfigs().getBlockConfig().getActiveProfile();

        CdoLog.debug(TAG, "shouldBlockWhitelistNumber()  number = " + prefix + phoneNo + ",     isWhitelist = "
                + isWhitelist + ",    profile = " + profile);

        // if the searched entry itself is in the db -> exact match -> handle appropriately
        try {
            // hasEntry compares only prefix, number, flag and profile, so the type 4, null name
            // and item id 0 given here do not affect the match.
            BlockEntry entry = new BlockEntry(prefix, phoneNo, 4, null, isWhitelist, profile, 0);
            if (hasEntry(entry)) {
                CdoLog.debug(TAG, "shouldBlockWhitelistNumber()    number is in DB");
                if (isWhitelist) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            // If the exact lookup throws, the number is allowed.
            CdoLog.debug(TAG, "exception when determining if should block");
            return false;
        }

        if (isWhitelist) {
            // the number is not in the whitelist, so it gets blocked
            isNumberBlocked = true;
        } else {

            // Only the number is passed on; the prefix argument plays no part in prefix blocking.
            isNumberBlocked = shouldPrefixBlock(phoneNo, profile);

        }

        return isNumberBlocked;
    }

    /**
     * Blocks when the number starts with the stored block_phoneno of any type-3 row in this
     * profile. The number is normalized here as saveEntry normalized the stored one.
     */
    private boolean shouldPrefixBlock(String number, int profile) {
        Cursor cursor = null;
        try {


            // get all rows
            if (database != null) {
                // All rows are read and filtered by profile and type in the loop, so each call
                // scans the whole table.
                cursor = database.query("tbl_block_whitelist", new String[]{
                                "block_prefix",
                                "block_phoneno",
                                "block_type",
                                "contact_name",
                                "is_whitelist",
                                "block_profile"},
                        null, null, null, null, null);
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    CdoLog.debug(TAG, "activeProfile = " + profile + ",    db profile = " + cursor.getInt(5));


                    if (profile == cursor.getInt(5)) {

                        if (3 == cursor.getInt(2)) {

                            // Matching is a plain startsWith on the normalized number, so a stored
                            // value of "45" blocks every number beginning with 45.
                            if (number != null && number.replaceAll("\\s+", "").replaceAll("\\W+", "").startsWith(cursor.getString(1))) {
                                CdoLog.debug(TAG, "shouldBlockNumber = true as number is part of a prefix block     prefix = " + cursor.getString(1));
                                return true;
                            }
                        }


                    }


                }

            }
        } catch (Exception e) {
            // Any exception ends the scan with no block.
            CdoLog.debug(TAG, "shouldPrefixBlock() exception shouldBlockNumber = false");
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        CdoLog.debug(TAG, "shouldPrefixBlock() shouldBlockNumber = false");
        return false;
    }

}
