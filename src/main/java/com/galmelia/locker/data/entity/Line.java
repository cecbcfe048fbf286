/*
 * Holds one downloadable item's metadata: download, icon and gif URLs with their sizes, category,
 * language, counters, flags and lead-page data. Repository turns a decrypted JSON array into a
 * List of these through Gson, which fills each private field by reflection from the key of the
 * same name. Every other member is a plain getter and setter pair, so a key missing from the
 * response leaves its field null for strings and 0 for numbers. The class is Serializable with the
 * default computed serial version, so changing the field set makes copies serialized earlier
 * unreadable.
 */
package com.galmelia.locker.data.entity;

import java.io.Serializable;

/**
 * 线路
 */
public class Line implements Serializable{

    /**
     * Field names double as the JSON keys Gson reads, so renaming any field here silently stops it
     * from being filled from the response.
     */
    private String downloadUrl;//图片下载地址
    private String identification;//唯一标识
    /**
     * Kept as a long, so a JSON number beyond int range still fits; this class fixes no unit for
     * it.
     */
    private long createTime;//创建时间
    private String wallpaperTitle;
    /**
     * Sizes are stored as strings exactly as received, so no numeric parsing or unit conversion
     * happens here.
     */
    private String downloadUrlSize;//原图大小
    private String iconUrl;
    private String iconUrlSize;
    private String gifUrl;
    private String gifUrlSize;
    private String wallpaperSource;//来源
    private String wallpaperDesc;//描述
    private String wallpaperAuthor;//作者
    private String categoryId;
    private String language;
    /**
     * Ordering and counter values arrive as JSON numbers; an absent key leaves 0, which cannot be
     * told apart from a real zero.
     */
    private int sorter;
    private int clicks;
    private int downloads;
    private int praises;
    /**
     * Flag-like fields are ints rather than booleans, so any integer received is stored unchanged;
     * nothing here limits them to 0 or 1.
     */
    private int isSex;
    private int isRecommend;
    private String filePath;
    private String iconPath;
    private String categoryName;
    private String leadPageId;
    private String leadPageUrl;
    private String leadPageName;
    private int isCollect;

    /**
     * Getters return the stored value or reference directly, and setters store whatever they are
     * given, including null, with no validation.
     */
    public String getIdentification(){return identification;}

    public void setIdentification(String identification){this.identification = identification;}

    public long getCreateTime(){return createTime;}

    public void setCreateTime(long createTime){this.createTime = createTime;}

    public String getWallpaperTitle(){return wallpaperTitle;}

    public void setWallpaperTitle(String wallpaperTitle){this.wallpaperTitle = wallpaperTitle;}

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrlSize() {
        return downloadUrlSize;
    }

    public void setDownloadUrlSize(String downloadUrlSize){this.downloadUrlSize = downloadUrlSize;}

    public String getIconUrl(){return iconUrl;}

    public void setIconUrl(String iconUrl){this.iconUrl = iconUrl;}

    public String getIconUrlSize(){return iconUrlSize;}

    public void setIconUrlSize(String iconUrlSize) {this.iconUrlSize = iconUrlSize;}

    public String getGifUrl(){return gifUrl;}

    public void setGifUrl(String gifUrl){this.gifUrl = gifUrl;}

    public String getGifUrlSize(){return gifUrlSize;}

    public void setGifUrlSize(String gifUrlSize){this.gifUrlSize = gifUrlSize;}

    public String getWallpaperSource(){return wallpaperSource;}

    public void setWallpaperSource(String wallpaperSource){this.wallpaperSource = wallpaperSource;}

    public String getWallpaperDesc(){return wallpaperDesc;}

    public void setWallpaperDesc(String wallpaperDesc){this.wallpaperDesc = wallpaperDesc;}

    public String getWallpaperAuthor(){return wallpaperAuthor;}

    public void setWallpaperAuthor(String wallpaperAuthor){this.wallpaperAuthor = wallpaperAuthor;}

    public String getCategoryId(){return categoryId;}

    public void setCategoryId(String categoryId){this.categoryId = categoryId;}

    public String getLanguage() {return language;}

    public void setLanguage(String language){this.language = language;}

    public int getSorter() {
        return sorter;
    }

    public void setSorter(int sorter) {
        this.sorter = sorter;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getIsSex() {
        return isSex;
    }

    public void setIsSex(int isSex) {
        this.isSex = isSex;
    }

    public int getIsRecommend(){return isRecommend;}

    public void setIsRecommend(int isRecommend){this.isRecommend = isRecommend;}

    public String getFilePath(){return filePath;}

    public void setFilePath(String filePath){this.filePath = filePath;}

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getCategoryName() {return categoryName;}

    public void setCategoryName(String categoryName){this.categoryName = categoryName;}

    public String getLeadPageId() {
        return leadPageId;
    }

    public void setLeadPageId(String leadPageId) {
        this.leadPageId = leadPageId;
    }

    public String getLeadPageUrl() {
        return leadPageUrl;
    }

    public void setLeadPageUrl(String leadPageUrl) {
        this.leadPageUrl = leadPageUrl;
    }

    public String getLeadPageName() {
        return leadPageName;
    }

    public void setLeadPageName(String leadPageName) {
        this.leadPageName = leadPageName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
