package com.lanrorex.lvd.bean

/** The "guess you like" row of a home page. */
class LikeMore
