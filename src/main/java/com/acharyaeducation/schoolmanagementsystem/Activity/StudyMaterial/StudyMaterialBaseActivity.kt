package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.acharyaeducation.schoolmanagementsystem.Network.Webutlis.Links
import com.acharyaeducation.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.acharyaeducation.schoolmanagementsystem.R
import com.cymevia.logisticbookingapp.Adpater.StudyMaterialItemAdapter
import com.google.gson.Gson

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

// A list of study materials (the top level, or the folder_id of the intent) that the four hosts share.
abstract class StudyMaterialBaseActivity : Activity() {
    lateinit var user_type: String
    var folder_id: String? = null
    var arrayList: List<StudyMaterialList> = emptyList()
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user_type = intent.getStringExtra("user_type") ?: "4"
        folder_id = intent.getStringExtra("folder_id")
        recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        setContentView(recyclerView)
        api_calling_for_study_material()
    }

    fun api_calling_for_study_material() {
        api_calling("study_material" + (folder_id?.let { "?folder_id=" + URLEncoder.encode(it, "UTF-8") } ?: ""), null) { body ->
            arrayList = Gson().fromJson(body, Array<StudyMaterialList>::class.java).toList()
            recyclerView.adapter = StudyMaterialItemAdapter(user_type, arrayList, this)
        }
    }

    fun mes() {
        Toast.makeText(this, R.string.no_attempts_left, Toast.LENGTH_LONG).show()
    }

    fun api_calling_for_view_study_material(id: String, file: String, type: String) {
        api_calling("view_study_material", mapOf("study_material_id" to id)) {
            val screen = when (type) {
                "video link", "video" -> PlayerActivity::class.java
                "file" -> OpenPDFFileActivity::class.java
                else -> MaterialShowActivity::class.java
            }
            val intent = Intent(this, screen).putExtra("Url_link", file).putExtra("File_Type", type)
            if (screen == MaterialShowActivity::class.java) intent.putExtra("Header", "")
            startActivity(intent)
            api_calling_for_study_material()
        }
    }

    fun api_calling_for_delete_study_materil(id: String) {
        api_calling("delete_study_material", mapOf("study_material_id" to id)) { api_calling_for_study_material() }
    }

    fun edit_study_material(position: Int) {
        val material = arrayList[position]
        val name = EditText(this)
        name.setText(material.getStudyMaterialName())
        AlertDialog.Builder(this).setTitle(R.string.edit).setView(name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                api_calling("edit_study_material", mapOf("study_material_id" to material.getStudyMaterialId(), "study_material_name" to name.text.toString())) {
                    api_calling_for_study_material()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    // Calls the API on a background thread (a POST when params are given) and hands the reply's body to done on the
    // UI thread; an error reply or no connection shows a Toast with the reason instead.
    private fun api_calling(path: String, params: Map<String, String>?, done: (String) -> Unit) {
        Thread {
            try {
                val connection = URL(Links.BASE_URL + path).openConnection() as HttpURLConnection
                if (params != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.outputStream.use { out ->
                        out.write(params.map { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.joinToString("&").toByteArray())
                    }
                }
                val ok = connection.responseCode < 400
                val body = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
                if (!ok) throw IOException(body)
                runOnUiThread { done(body) }
            } catch (e: IOException) {
                runOnUiThread { Toast.makeText(this, e.message, Toast.LENGTH_LONG).show() }
            }
        }.start()
    }
}
