/*
 * Binds a list of study material records into RecyclerView rows and sends row taps back to the
 * hosting screen or to a viewer screen. Each bind reads one StudyMaterialList item and does three
 * things: it picks a type icon, fills the name, thumbnail, date and id, and attaches four click
 * listeners. The shared user_type string sets both whether the edit and delete icons show and what
 * a row tap does. The context does three jobs: it inflates the rows, it is passed to Glide, and it
 * is the callback target, which is reached by checking it against four activity classes; if it is
 * none of them, the delete, edit and limited-view taps do nothing.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.FolderNameActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.MaterialShowActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.StudyMaterialActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.SubFolderActivity
import com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial.SubSubFolderActivity
import com.acharyaeducation.schoolmanagementsystem.Network.Webutlis.Links
import com.acharyaeducation.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList
import com.acharyaeducation.schoolmanagementsystem.R
import com.bumptech.glide.Glide

/**
 * The adapter keeps the given list reference and reads it on every bind and click, so a caller
 * that changes the list must notify the adapter itself. user_type is a public var, but
 * onBindViewHolder only reads it, so a change shows up only on rows that are bound again.
 */
class StudyMaterialItemAdapter(var user_type: String, private var arrayList: List<StudyMaterialList>, private val context: Context) : RecyclerView.Adapter<StudyMaterialItemAdapter.ViewHolder>()
{
    /**
     * Inflates with the parent for layout params but attachToRoot false, because RecyclerView
     * attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.study_material_new_item_layout, parent, false))
    }
    /**
     * The item count is the current size of the stored list, so an empty list gives no rows and no
     * binds.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Rows are recycled, so every visible property and listener is set again here on each bind.
     * Each listener captures the position passed to this call and reads arrayList at that index
     * when tapped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // User type "4" gets no edit or delete controls
        if(user_type=="4"){
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).setVisibility(View.GONE)
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).setVisibility(View.GONE)

        }
        else{
            holder.itemView.findViewById<ImageView>(R.id.delete_icon).setVisibility(View.VISIBLE)
            holder.itemView.findViewById<ImageView>(R.id.edit_icon).setVisibility(View.VISIBLE)
        }

        // The icon is chosen by file type: "photo" and "Photo" both match, while "file", "audio"
        // and "video link" must match exactly. Any other value, such as "video" or "Audio", falls
        // to the final branch and gets the same YouTube icon as "video link". Every branch hides
        // the download icon.
        if(arrayList.get(position).getStudyMaterialFileType().equals("photo")||arrayList.get(position).getStudyMaterialFileType().equals("Photo"))
        {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_gallery)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).setVisibility(View.GONE)
        }
        else if(arrayList.get(position).getStudyMaterialFileType().equals("file"))
        {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_pdf_file)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).setVisibility(View.GONE)
        }
        else if(arrayList.get(position).getStudyMaterialFileType().equals("audio"))
        {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_headphones)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).setVisibility(View.GONE)
        }
        else if(arrayList.get(position).getStudyMaterialFileType().equals("video link"))
        {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).setVisibility(View.GONE)
        }
        else
        {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_youtube)).into(holder.itemView.findViewById<ImageView>(R.id.img_icon))
            holder.itemView.findViewById<ImageView>(R.id.download_img).setVisibility(View.GONE)
        }
        // Prefixing with "" turns the value into a String; in Kotlin a null value shows as the
        // text "null" rather than throwing.
        holder.itemView.findViewById<TextView>(R.id.folder_name).setText("" + arrayList.get(position).getStudyMaterialName())
        // The gradient drawable is shown in the thumbnail view while Glide loads the thumbnail
        // URL.
        Glide.with(context)
            .load(arrayList.get(position).getmStudyMaterialFileThumbnail())
            .placeholder(
                context.getResources().getDrawable(R.drawable.grdient_primary_color)
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.thumbnail_img))
        holder.itemView.findViewById<TextView>(R.id.created_date_txt).setText("" + arrayList.get(position).getmStudyMaterialCreatedDate())
        // The material id is written into the row as text, next to the name and the creation date.
        holder.itemView.findViewById<TextView>(R.id.material_id).setText(""+arrayList.get(position).getStudyMaterialId())
        // A row tap branches on user_type. For "4", access depends on attempt counts and goes
        // through the host activity. For any other type, a viewer activity opens directly, chosen
        // by file type.
        holder.itemView.findViewById<RelativeLayout>(R.id.batch_class_cv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if(user_type=="4")
                    {
                        // A total of 0 skips the remaining-attempts check entirely. A null total
                        // throws at the !!, and non-numeric text makes parseInt throw
                        // NumberFormatException inside the click.
                        val attemp_int = Integer.parseInt(arrayList.get(position).getStudyMaterialAttempts()!!)
                        if(attemp_int!=0)
                        {
                            // With a non-zero total, the remaining count decides the path. For
                            // example, total "3" and remaining "0" calls mes(), while total "3"
                            // and remaining "2" calls the view API. Any value other than 0,
                            // negative ones included, goes to the view call.
                            val attemp_remining = Integer.parseInt(arrayList.get(position).getmRemainingAttempts())
                            if(attemp_remining==0)
                            {
                                // The four is-checks run one after another, and each smart-casts
                                // context so that the activity's own method can be called. Only
                                // the check that matches the real host runs.
                                if(context!! is StudyMaterialActivity)
                                {
                                    context.mes()
                                }
                                if(context!! is FolderNameActivity)
                                {
                                    context.mes()
                                }
                                if(context!! is SubFolderActivity)
                                {
                                    context.mes()
                                }
                                if(context!! is SubSubFolderActivity)
                                {
                                    context.mes()
                                }
                            }
                            else{
                                // The host activity gets the id, the file value and the file type,
                                // and decides by itself how to handle the view.
                                if(context!! is StudyMaterialActivity)
                                {
                                    context.api_calling_for_view_study_material(
                                        arrayList.get(position).getStudyMaterialId(),
                                        arrayList.get(position).getStudyMaterialFile(),
                                        arrayList.get(position).getStudyMaterialFileType()
                                    )
                                }
                                if(context!! is FolderNameActivity)
                                {
                                    context.api_calling_for_view_study_material(
                                        arrayList.get(position).getStudyMaterialId(),
                                        arrayList.get(position).getStudyMaterialFile(),
                                        arrayList.get(position).getStudyMaterialFileType()
                                    )
                                }
                                if(context!! is SubFolderActivity)
                                {
                                    context.api_calling_for_view_study_material(
                                        arrayList.get(position).getStudyMaterialId(),
                                        arrayList.get(position).getStudyMaterialFile(),
                                        arrayList.get(position).getStudyMaterialFileType()
                                    )
                                }
                                if(context!! is SubSubFolderActivity)
                                {
                                    context.api_calling_for_view_study_material(
                                        arrayList.get(position).getStudyMaterialId(),
                                        arrayList.get(position).getStudyMaterialFile(),
                                        arrayList.get(position).getStudyMaterialFileType()
                                    )
                                }
                            }
                        }
                        else
                        {
                            // This is the same view call as above, reached when the total attempts
                            // parse to 0, so the remaining count is never read.
                            if(context!! is StudyMaterialActivity)
                            {
                                context.api_calling_for_view_study_material(
                                    arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType()
                                )
                            }
                            if(context!! is FolderNameActivity)
                            {
                                context.api_calling_for_view_study_material(
                                    arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType()
                                )
                            }
                            if(context!! is SubFolderActivity)
                            {
                                context.api_calling_for_view_study_material(
                                    arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType()
                                )
                            }
                            if(context!! is SubSubFolderActivity)
                            {
                                context.api_calling_for_view_study_material(
                                    arrayList.get(position).getStudyMaterialId(),
                                    arrayList.get(position).getStudyMaterialFile(),
                                    arrayList.get(position).getStudyMaterialFileType()
                                )
                            }
                        }

                    }
                 else {
                        // Both "video link" and "video" open PlayerActivity, "file" opens
                        // OpenPDFFileActivity, and every other type, including photo and audio,
                        // opens MaterialShowActivity. The "Url_link" and "File_Type" extra keys
                        // must match what those activities read.
                        if(arrayList.get(position).getStudyMaterialFileType().equals("video link"))
                        {
                            val intent = Intent(context!!, PlayerActivity::class.java)
                            // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called on a
                            // Context that is not an Activity; otherwise Android throws.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                           intent.putExtra("Url_link", arrayList.get(position).getStudyMaterialFile())
                            intent.putExtra("File_Type", arrayList.get(position).getStudyMaterialFileType())
                            context.startActivity(intent)
                        }
                        else if(arrayList.get(position).getStudyMaterialFileType().equals("video"))
                        {
                            val intent = Intent(context!!, PlayerActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                           intent.putExtra("Url_link", arrayList.get(position).getStudyMaterialFile())
                            intent.putExtra("File_Type", arrayList.get(position).getStudyMaterialFileType())
                            context.startActivity(intent)
                        }
                        else if(arrayList.get(position).getStudyMaterialFileType().equals("file"))
                        {
                            val intent = Intent(context!!, OpenPDFFileActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList.get(position).getStudyMaterialFile())
                            intent.putExtra("File_Type", arrayList.get(position).getStudyMaterialFileType())
                            context.startActivity(intent)
                        }
                        else
                        {
                            // Only this branch adds a "Header" extra, set to an empty string.
                            val intent = Intent(context,MaterialShowActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.putExtra("Url_link", arrayList.get(position).getStudyMaterialFile())
                            intent.putExtra("File_Type", arrayList.get(position).getStudyMaterialFileType())
                            intent.putExtra("Header", "")
                            context.startActivity(intent)
                        }

                    }
                }
            })

        // Delete passes only the material id to the host activity's
        // api_calling_for_delete_study_materil. No confirmation is asked here, and for user type
        // "4" the icon is hidden, so it cannot be tapped.
        holder.itemView.findViewById<ImageView>(R.id.delete_icon).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if(context!! is StudyMaterialActivity)
                {
                    context.api_calling_for_delete_study_materil(arrayList.get(
                        position
                    )
                        .getStudyMaterialId())
                }
                if(context!! is FolderNameActivity)
                {
                    context.api_calling_for_delete_study_materil(arrayList.get(
                        position
                    )
                        .getStudyMaterialId())
                }
                if(context!! is SubFolderActivity)
                {
                    context.api_calling_for_delete_study_materil(arrayList.get(
                        position
                    )
                        .getStudyMaterialId())
                }
                if(context!! is SubSubFolderActivity)
                {
                    context.api_calling_for_delete_study_materil(arrayList.get(
                        position
                    )
                        .getStudyMaterialId())
                }
            }

        })
        // Edit passes the adapter position rather than the id, so the host activity must index a
        // list in the same order as arrayList for the right item to be edited.
        holder.itemView.findViewById<ImageView>(R.id.edit_icon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(context!! is StudyMaterialActivity)
                {
                    context.edit_study_material(position)
                }
                if(context!! is FolderNameActivity)
                {
                    context.edit_study_material(position)
                }
                if(context!! is SubFolderActivity)
                {
                    context.edit_study_material(position)
                }
                if(context!! is SubSubFolderActivity)
                {
                    context.edit_study_material(position)
                }
            }

        })
        // Download passes the item's file value and the context to Links.create_image_folder.
        holder.itemView.findViewById<ImageView>(R.id.download_img).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                Links.create_image_folder(arrayList.get(position).getStudyMaterialFile(),context)
            }

        })
    }
    /**
     * The holder caches no view references, which is why onBindViewHolder looks up every child by
     * id on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
