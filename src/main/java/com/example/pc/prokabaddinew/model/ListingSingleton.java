/*
 * Parses a JSON listing response into ListingData objects through one shared instance that keeps
 * no state. dataParse reads the content.items array and copies each item's snake_case keys into
 * the matching camelCase fields. Any exception is logged and an empty list is returned, because
 * parsed items are only moved into the result after the whole loop succeeds.
 */
package com.example.pc.prokabaddinew.model;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListingSingleton {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ListingSingleton singleton = new ListingSingleton();

    private ListingSingleton(){

    }

    public static ListingSingleton getInstance(){
        return singleton;
    }

    public ArrayList<ListingData> dataParse(String response){

        ArrayList<ListingData> listingDatas = new ArrayList<>();

        try{
            JSONObject object = new JSONObject(response);

            // If "content" is missing or not an object, optJSONObject gives null and the next line
            // throws. That exception is caught below and the method returns an empty list.
            JSONObject content = object.optJSONObject("content");
            JSONArray items = content.optJSONArray("items");

            ArrayList<ListingData> dataList = new ArrayList<>();

            // A missing "items" array likewise makes items null, so length() throws and the result
            // is empty.
            for(int i = 0; i < items.length(); i++){

                ListingData data = new ListingData();

                // A non-object element yields null here, and the field reads below then throw,
                // which discards the whole response rather than just skipping that element.
                JSONObject itemObj = items.optJSONObject(i);

                // optString returns an empty string for a missing key, so absent fields come back
                // as "" rather than null.
                data.rno = itemObj.optString("rno");
                data.tags = itemObj.optString("tags");
                data.assetId = itemObj.optString("asset_id");
                data.duration = itemObj.optString("duration");
                data.authorId = itemObj.optString("author_id");
                data.isActive = itemObj.optBoolean("is_active");
                data.userName = itemObj.optString("user_name");
                data.assetGuid = itemObj.optString("asset_guid");
                data.createdBy = itemObj.optString("created_by");
                data.imagePath = itemObj.optString("image_path");
                data.isDeleted = itemObj.optBoolean("is_deleted");
                data.isTrashed = itemObj.optBoolean("is_trashed");
                data.shortDesc = itemObj.optString("short_desc");
                data.updatedBy = itemObj.optString("updated_by");
                data.assetTitle = itemObj.optString("asset_title");
                data.showInApp = itemObj.optString("show_in_app");
                data.showInWeb = itemObj.optString("show_in_web");
                data.showInMobile = itemObj.optString("show_in_mobile");
                data.titleAlias = itemObj.optString("title_alias");
                data.createdDate = itemObj.optString("created_date");
                data.isPublished = itemObj.optBoolean("is_published");
                data.orderNumber = itemObj.optString("order_number");
                data.totalAssets = itemObj.optString("total_assets");
                data.updatedDate = itemObj.optString("updated_date");
                data.assetListId = itemObj.optString("asset_list_id");
                data.assetTypeId = itemObj.optString("asset_type_id");
                data.publishedDate = itemObj.optString("published_date");
                data.showCopyright = itemObj.optString("show_copyright");
                data.imageFileName = itemObj.optString("image_file_name");
                data.priEntDispName = itemObj.optString("pri_ent_disp_name");
                data.secEntDispName = itemObj.optString("sec_ent_disp_name");
                data.primaryEntityName = itemObj.optString("primary_entity_name");
                data.secondaryEntityName = itemObj.optString("secondary_entity_name");
                data.publishedVersionNumber = itemObj.optString("published_version_number");
                data.primaryEntityRoleMapId = itemObj.optString("primary_entity_role_map_id");
                data.secondaryEntityRoleMapId = itemObj.optString("secondary_entity_role_map_id");

                dataList.add(data);
            }

            // Copying only after the loop makes parsing all-or-nothing: a failure midway adds none
            // of the items already built.
            listingDatas.addAll(dataList);

        }catch (Exception e){
            // Errors are swallowed after logging, so callers cannot tell a failed parse from a
            // response with zero items.
            e.printStackTrace();
            Log.d("PKL", "Listing singleton parsing exception");
        }

        return listingDatas;
    }

}
