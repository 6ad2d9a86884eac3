package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

// A folder's study materials (the intent's folder_id).
class FolderNameActivity : StudyMaterialBaseActivity()
