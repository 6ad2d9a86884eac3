package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

// A sub folder's study materials (the intent's folder_id).
class SubFolderActivity : StudyMaterialBaseActivity()
