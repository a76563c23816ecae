package com.welledor.lineup11.model;

// 컨텐츠를 표시할 때 이미지를 담기 위한 데이터 모델
public class ContentData {
    /**
     * Whenever this is non-null isPath() is true, even if a resource id was also given; the two
     * checks are independent.
     */
    private String imagePath;       // 컨텐츠를 표시할 때 재사용되는 이미지 파일 전체 경로
    private int imageResId;         // 컨텐츠를 표시할 때 한번만 사용되는 이미지 resource id
    private int imageGroupId;       // 이미지 그룹 id (ex: 그룹 id 3번이 클릭되면, 3번 그룹 아이템들만 검색하여 스크롤 아이템으로 만듬)

    public ContentData(String imagePath, int imageResId, int imageGroupId){
        this.imagePath = imagePath;
        this.imageResId = imageResId;
        this.imageGroupId = imageGroupId;
    }

    public int getImageGroupId(){
        return this.imageGroupId;
    }

    public String getImagePath(){
        return this.imagePath;
    }

    public int getImageResId(){
        return this.imageResId;
    }

    public boolean isPath(){
        return imagePath!=null;
    }

    /**
     * Zero means no resource, so a real resource id must be nonzero.
     */
    public boolean isResId(){
        return imageResId!=0;
    }

}
