/*
 * Holds the PlayAudioBundle table's 28 columns as ColumnSpec pairs of name and SQL type, built
 * once; all() hands that same list to every caller.
 */
package core

import schema.ColumnSpec

/** The columns of the PlayAudioBundle table, in the order its CREATE TABLE names them. */
object PlayAudioBundleColumns {
    /**
     * INTEGER covers _id, mIsFromCache and mRestored, and REAL covers mEndPosition,
     * mStartPosition, mTotalPlayedTime and mTrackLength. The other 21 columns are TEXT, and each
     * column's place in this list is its column order.
     */
    private val columns = listOf(
        ColumnSpec("_id", "INTEGER"), ColumnSpec("mAddTracksToPlayerTime", "TEXT"), ColumnSpec("mAlbumID", "TEXT"),
        ColumnSpec("mAliceSessionId", "TEXT"), ColumnSpec("mAudioAuto", "TEXT"), ColumnSpec("mAudioOutputName", "TEXT"),
        ColumnSpec("mAudioOutputType", "TEXT"), ColumnSpec("mBlockId", "TEXT"), ColumnSpec("mContext", "TEXT"),
        ColumnSpec("mContextItem", "TEXT"), ColumnSpec("mEndPosition", "REAL"), ColumnSpec("mEntityId", "TEXT"),
        ColumnSpec("mEventId", "TEXT"), ColumnSpec("mFrom", "TEXT"), ColumnSpec("mGenerativeStreamId", "TEXT"),
        ColumnSpec("mIsFromCache", "INTEGER"), ColumnSpec("mListenActivity", "TEXT"), ColumnSpec("mMeta", "TEXT"),
        ColumnSpec("mPlayedTime", "TEXT"), ColumnSpec("mPlaylistId", "TEXT"), ColumnSpec("mRadioSessionId", "TEXT"),
        ColumnSpec("mRestored", "INTEGER"), ColumnSpec("mStartPosition", "REAL"), ColumnSpec("mTotalPlayedTime", "REAL"),
        ColumnSpec("mTrackID", "TEXT"), ColumnSpec("mTrackLength", "REAL"), ColumnSpec("mUniquePlayId", "TEXT"),
        ColumnSpec("mUserID", "TEXT"),
    )

    @JvmStatic
    fun all(): List<ColumnSpec> = columns
}
