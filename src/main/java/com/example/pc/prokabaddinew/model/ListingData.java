/*
 * Serializable holder for one listing item filled by ListingSingleton, with every field public.
 * Most fields are strings taken as read from the JSON, and four are boolean flags.
 */
package com.example.pc.prokabaddinew.model;

import java.io.Serializable;

public class ListingData implements Serializable{

    public String rno, tags, assetId, duration, authorId, userName, assetGuid, imagePath, updatedBy, createdBy, shortDesc;
    public String assetTitle, showInApp, showInMobile, showInWeb, createdDate, titleAlias, totalAssets, updatedDate, assetListId;
    public String orderNumber, assetTypeId, publishedDate, imageFileName, showCopyright, secondaryEntityName, publishedVersionNumber;
    public String priEntDispName, secEntDispName, primaryEntityName, primaryEntityRoleMapId, secondaryEntityRoleMapId;

    /**
     * These flags stay false when the JSON key is absent, because optBoolean returns false by
     * default.
     */
    public boolean isActive, isDeleted, isTrashed, isPublished;
}
