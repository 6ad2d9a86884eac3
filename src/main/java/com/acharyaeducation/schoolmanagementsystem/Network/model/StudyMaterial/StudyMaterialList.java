package com.acharyaeducation.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.SerializedName;

public class StudyMaterialList {
    @SerializedName("study_material_id")
    private String mStudyMaterialId;
    @SerializedName("study_material_name")
    private String mStudyMaterialName;
    @SerializedName("study_material_file")
    private String mStudyMaterialFile;
    @SerializedName("study_material_file_type")
    private String mStudyMaterialFileType;
    @SerializedName("study_material_attempts")
    private String mStudyMaterialAttempts;
    @SerializedName("study_material_file_thumbnail")
    private String mStudyMaterialFileThumbnail;
    @SerializedName("study_material_created_date")
    private String mStudyMaterialCreatedDate;
    @SerializedName("remaining_attempts")
    private String mRemainingAttempts;

    public String getStudyMaterialId() {
        return mStudyMaterialId;
    }

    public String getStudyMaterialName() {
        return mStudyMaterialName;
    }

    public String getStudyMaterialFile() {
        return mStudyMaterialFile;
    }

    public String getStudyMaterialFileType() {
        return mStudyMaterialFileType;
    }

    public String getStudyMaterialAttempts() {
        return mStudyMaterialAttempts;
    }

    public String getmStudyMaterialFileThumbnail() {
        return mStudyMaterialFileThumbnail;
    }

    public String getmStudyMaterialCreatedDate() {
        return mStudyMaterialCreatedDate;
    }

    public String getmRemainingAttempts() {
        return mRemainingAttempts;
    }
}
