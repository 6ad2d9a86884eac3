package com.acharyaeducation.schoolmanagementsystem.Activity.StudyMaterial

// The launcher: the top-level study materials.
class StudyMaterialActivity : StudyMaterialBaseActivity()
