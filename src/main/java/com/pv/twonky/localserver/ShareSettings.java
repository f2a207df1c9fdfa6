package com.pv.twonky.localserver;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sharing settings. These settings are a collection of directories, each with its own
 * music, video and picture sharing flags. Operations are provided to add and remove shares,
 * toggle the sharable settings of any of the shares, etc.
 *
 * To use these settings simply obtain ShareSettings object from the LocalServer.getCurrentShareSettings(),
 * perform operations on the settings (i.e., add shares, remove shares, etc.) and then call LocalServer.setShareSettings
 * with the updated settings to make them active.
 *
 * The share settings object is marked as serializable so that it can be persisted to storage by
 * applications without having to do "something special" with it.
 *
 */
public class ShareSettings
    implements Serializable
{
    static final String SHARE_DELIMITER = ",";

    private ArrayList<Share> mShares = new ArrayList<Share>();

    private static final long serialVersionUID = -358091826398790272L;

    public ShareSettings()
    {

    }

    public ShareSettings(String contentDirectory)
    {
        if(contentDirectory != null && contentDirectory.length() > 0)
        {
            // syntax: share flags followed by the path, e.g. "+A|/path" (A: all media types shared);
            // shares are separated by ','
            final String[] shares = contentDirectory.split(SHARE_DELIMITER);


            for(String share : shares)
            {
                mShares.add(new Share(share));
            }
        }
    }

    public static class Share
        implements Serializable
    {
        private static final String SHARE_SPLIT_REGEX = "\\|";

        private static final String EXCLUDE_MUSIC = "+m|";
        private static final String EXCLUDE_VIDEOS = "+v|";
        private static final String EXCLUDE_PICTURES = "+p|";
        private static final String INCLUDE_MUSIC = "+M|";
        private static final String INCLUDE_VIDEOS = "+V|";
        private static final String INCLUDE_PICTURES = "+P|";
        private static final String INCLUDE_ALL = "+A|";
        private static final String NO_SHARES = "-A|";

        private String mShareString;

        private static final long serialVersionUID = 1L;

        /**
         * Splits again on ',' and keeps only the first part, so a string with several shares
         * becomes one Share.
         */
        private Share(String shareString)
        {
            // Null or empty input leaves mShareString null, and the isXShared() methods then throw
            // NullPointerException.
            if(shareString != null && shareString.length() > 0)
            {
                final String[] shares = shareString.split(SHARE_DELIMITER);


                if(shares.length > 0)
                {
                    mShareString = shares[0];
                }
            }
        }


        public Share(String path, boolean music, boolean videos, boolean pictures)
        {
            String shareFlags = getShareFlags(music, videos, pictures);

            // A path that does not exist leaves mShareString null, the same as an unparsed share.
            if(path != null && new File(path).exists())
            {

                mShareString = shareFlags + path;
            }
        }


        /**
         * @return true if music in this directory is shared
         */
        public boolean isMusicShared()
        {
            // Music is shared under "+A|", "+M|", or either exclusion of another type; "-A|" and
            // single-type flags for other media do not count.
            return mShareString.startsWith(INCLUDE_ALL)
                   || mShareString.startsWith(INCLUDE_MUSIC)
                   || mShareString.startsWith(EXCLUDE_VIDEOS)
                   || mShareString.startsWith(EXCLUDE_PICTURES);
        }

        /**
         * @return true if videos in this directory are shared
         */
        public boolean areVideosShared()
        {
            return mShareString.startsWith(INCLUDE_ALL)
                   || mShareString.startsWith(INCLUDE_VIDEOS)
                   || mShareString.startsWith(EXCLUDE_MUSIC)
                   || mShareString.startsWith(EXCLUDE_PICTURES);
        }

        /**
         * @return true if pictures in this directory are shared
         */
        public boolean arePicturesShared()
        {
            return mShareString.startsWith(INCLUDE_ALL)
                   || mShareString.startsWith(INCLUDE_PICTURES)
                   || mShareString.startsWith(EXCLUDE_VIDEOS)
                   || mShareString.startsWith(EXCLUDE_MUSIC);
        }

        /**
         * Enabled or disables Music sharing for this share
         *
         * @param enable
         */
        public void shareMusic(boolean enable)
        {
            // Reads the current flags of the other two types before replacing the whole string, so
            // only music changes.
            String shareFlags = getShareFlags(enable, areVideosShared(), arePicturesShared());

            mShareString = shareFlags + getPath();
        }

        /**
         * Enabled or disables Picture sharing for this share
         *
         * @param enable
         */
        public void sharePictures(boolean enable)
        {
            String shareFlags = getShareFlags(isMusicShared(), areVideosShared(), enable);

            mShareString = shareFlags + getPath();
        }

        /**
         * Enabled or disables Video sharing for this share
         *
         * @param enable
         */
        public void shareVideos(boolean enable)
        {
            String shareFlags = getShareFlags(isMusicShared(), enable, arePicturesShared());

            mShareString = shareFlags + getPath();
        }

        /**
         * @return Returns path for this share
         */
        public String getPath()
        {
            String path = null;

            if(mShareString != null)
            {
                // Splits on '|', so for "+V|/media/clips" the path is the last part,
                // "/media/clips"; a path containing '|' comes back truncated.
                String[] shareItems = mShareString.split(SHARE_SPLIT_REGEX);

                if(shareItems.length > 0)
                {
                    path = shareItems[shareItems.length-1];
                }
            }

            return path;
        }

        /**
         * Changes the directory path of this share.
         *
         * @param path
         * @return Returns true if successful.
         */
        public boolean setPath(String path)
        {
            boolean status = true;

            // The path must exist on disk; otherwise the share is unchanged and false is returned.
            if(path != null && new File(path).exists())
            {
                String shareFlags = getShareFlags(isMusicShared(), areVideosShared(), arePicturesShared());

                mShareString = shareFlags + path;
            }
            else
            {
                status = false;
            }

            return status;
        }

        @Override
        public String toString()
        {
            return mShareString;
        }

        /**
         * Exactly one prefix for each of the eight music/video/picture combinations; the three
         * false values give "-A|".
         */
        private String getShareFlags(boolean music, boolean videos, boolean pictures)
        {
            String flags;

            // For example, music and pictures without videos gives "+v|".
            if(music && videos && pictures)
            {
                flags = INCLUDE_ALL;
            }
            else if(music && !videos && !pictures)
            {
                flags = INCLUDE_MUSIC;
            }
            else if(!music && videos && !pictures)
            {
                flags = INCLUDE_VIDEOS;
            }
            else if(!music && !videos && pictures)
            {
                flags = INCLUDE_PICTURES;
            }
            else if(!music && videos && pictures)
            {
                flags = EXCLUDE_MUSIC;
            }
            else if(music && !videos && pictures)
            {
                flags = EXCLUDE_VIDEOS;
            }
            else if(music && videos && !pictures)
            {
                flags = EXCLUDE_PICTURES;
            }
            else
            {
                flags = NO_SHARES;
            }

            return flags;
        }
    }


    public boolean isAllMusicShared()
    {
        boolean status = false;

        // An empty share list reports false, not true.
        if(mShares.size() != 0)
        {
            status = true;

            for(Share shared : mShares)
            {
                if(!shared.isMusicShared())
                {
                    status = false;
                    break;
                }
            }
        }

        return status;
    }



    public boolean areAllVideosShared()
    {
        boolean status = false;

        if(mShares.size() != 0)
        {
            status = true;

            for(Share shared : mShares)
            {
                if(!shared.areVideosShared())
                {
                    status = false;
                    break;
                }
            }
        }

        return status;
    }



    public boolean areAllPicturesShared()
    {
        boolean status = false;

        if(mShares.size() != 0)
        {
            status = true;

            for(Share shared : mShares)
            {
                if(!shared.arePicturesShared())
                {
                    status = false;
                    break;
                }
            }
        }

        return status;
    }


    /**
     * @return a string representation of the sharing settings which can be passed to the local
     *         server directly as an option.
      */
    @Override
    public String toString()
    {
        boolean hasData;
        int i;


        StringBuilder shareSettings = new StringBuilder();
        Share share;

        hasData = false;
        for(i=0 ; i<mShares.size() ; i++)
        {
            share = mShares.get(i);

            // Puts ',' between shares only, so two shares "+A|/a" and "+M|/b" give "+A|/a,+M|/b".
            if(hasData)
            {
                shareSettings.append(SHARE_DELIMITER);
            }

            hasData = true;

            shareSettings.append(share.toString());
        }

        return shareSettings.toString();
    }

    /**
     * Adds a new share path with the given settings
     *
     * @param path
     * @param music Enable music sharing
     * @param videos Enable video sharing
     * @param pictures Enable picture sharing
     * @return returns newly created share
     */

    public Share addShare(String path, boolean music, boolean videos, boolean pictures)
    {
        Share share = null;

        // Returns null and adds nothing when the path is missing or does not exist.
        if(path != null && new File(path).exists())
        {
            share = new Share(path, music, videos, pictures);

            mShares.add(share);
        }

        return share;
    }

    /**
     * Returns information for the shared folder at the given index
     *
     * @param index share index
     *
     * @return Share
     */
    public Share getShare(int index)
    {
        // An out-of-range index throws IndexOutOfBoundsException from ArrayList.
        return mShares.get(index);
    }

    /**
     * Removes all shares
     */
    public void removeAllShares()
    {
        mShares.clear();
    }

    /**
     * Returns the number of shares
     */
    public int getShareCount()
    {
        return mShares.size();
    }

    /**
     * Removes a share from the list of shares.
     *
     * @param path
     * @return true if the share was removed, else false.
     */
    public boolean removeShare(String path)
    {
        boolean status = false;


        for(Share share : mShares)
        {
            // Throws NullPointerException when a share has a null string, as getPath() then
            // returns null.
            if(share.getPath().equals(path))
            {
                // Breaking right after the remove keeps the for-each iterator from being used on
                // the changed list; only the first match is removed.
                mShares.remove(share);

                status = true;
                break;
            }
        }

        return status;
    }

    /**
     * Deletes share from list
     *
     * @param index index of share entry
     */
    public void removeShare(int index)
    {
        // Removes by position; later shares shift down by one.
        mShares.remove(index);
    }


}
