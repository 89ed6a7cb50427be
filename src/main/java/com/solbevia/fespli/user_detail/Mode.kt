package com.solbevia.fespli.user_detail

/**
 * 自分のプロフィール詳細画面か、他人のプロフィール詳細画面かを表すenum
 */
enum class Mode {
    /**
     * 自分
     */
    MY_PROFILE,

    /**
     * 他人
     */
    USER
}
