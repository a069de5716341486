package a7

/** The player screen's answers to the controller's buttons. */
interface VodControlListener {
    /** The change-line button: pick another source. */
    fun changeRoot()

    /** Play the next episode. */
    fun next()

    /** The episodes button: pick another episode. */
    fun changeSource()

    /** The settings' cast row: pick a device to cast to. */
    fun cast()

    /**
     * The settings' 收藏 and 下载 rows: clicks the view [id] in the details page's title row, where
     * that row is shown (an id it lacks clicks nothing). Answers whether the video is a favourite.
     */
    fun clickDetails(id: Int): Boolean
}
