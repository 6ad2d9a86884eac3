package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

// A sub-sub folder's study materials (the intent's folder_id).
class SubSubFolderActivity : StudyMaterialBaseActivity()
