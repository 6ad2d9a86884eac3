package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.MediaController
import android.widget.VideoView

// Plays a "video" file in a VideoView, or opens a "video link" page in a WebView.
class PlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("Url_link")
        if (intent.getStringExtra("File_Type") == "video") {
            val videoView = VideoView(this)
            videoView.setMediaController(MediaController(this))
            videoView.setVideoURI(Uri.parse(url))
            setContentView(videoView)
            videoView.start()
        } else {
            showWebPage(url)
        }
    }
}

// Shows the page at url in a WebView with JavaScript on, as video and audio pages need it.
fun Activity.showWebPage(url: String?) {
    val webView = WebView(this)
    webView.settings.javaScriptEnabled = true
    webView.loadUrl(url ?: "")
    setContentView(webView)
}
