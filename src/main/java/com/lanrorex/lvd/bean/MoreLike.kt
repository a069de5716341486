package com.lanrorex.lvd.bean

/** The "more you may like" footer of a home page. */
class MoreLike
