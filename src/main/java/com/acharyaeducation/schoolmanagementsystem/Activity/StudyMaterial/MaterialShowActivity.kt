package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide

// Shows a photo in an ImageView, and any other material (audio and the rest) in a WebView, under the Header title.
class MaterialShowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Header")
        val url = intent.getStringExtra("Url_link")
        val type = intent.getStringExtra("File_Type")
        if (type == "photo" || type == "Photo") {
            val imageView = ImageView(this)
            setContentView(imageView)
            Glide.with(this).load(url).into(imageView)
        } else {
            showWebPage(url)
        }
    }
}
