package com.acharyaeducation.schoolmanagementsystem.Network.Webutlis

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.acharyaeducation.schoolmanagementsystem.R

object Links {
    // The school's web API; the stand-in in stubs/ listens here by default.
    var BASE_URL = "http://localhost:8080/"

    // Downloads the file at that URL into the app's folder in the public Pictures directory.
    fun create_image_folder(file: String, context: Context) {
        val uri = Uri.parse(file)
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, context.getString(R.string.app_name) + "/" + uri.lastPathSegment)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
