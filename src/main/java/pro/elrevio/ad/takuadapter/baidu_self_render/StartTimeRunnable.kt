/*
 * Performs one countdown tick on the main thread, updating the skip label or closing once time
 * passes zero.
 */
package pro.elrevio.ad.takuadapter.baidu_self_render

class StartTimeRunnable(val task: StartTimeTask) : Runnable {
    override fun run() {
        task.adapter.timeRemain--

        if (task.adapter.timeRemain < 0) {
            task.adapter.close()
        } else {
            task.tvJump.text = "跳过 ${task.adapter.timeRemain}"
        }
    }
}
