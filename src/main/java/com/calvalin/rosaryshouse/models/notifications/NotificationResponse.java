package com.calvalin.rosaryshouse.models.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of notifications. nextPageUrl is null on the last page.
 */
public class NotificationResponse {

    @SerializedName("data") private List<NotificationModel> notificationModels;
    @SerializedName("next_page_url") private String nextPageUrl;

    public List<NotificationModel> getNotificationModels() { return notificationModels; }
    public String getNextPageUrl() { return nextPageUrl; }
}
