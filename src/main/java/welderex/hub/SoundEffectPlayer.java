/*
 * Loads four raw clips into a SoundPool when constructed and plays one of them chosen by number.
 * The pool allows 10 simultaneous streams on stream type 3, which is AudioManager.STREAM_MUSIC.
 */
package welderex.hub;

import android.media.SoundPool;

import cn.telleto.android.digitize.wys_modern_russian.R;

import com.welderex.framework.base.AppBaseApplication;
import com.welderex.log.api.WelderexLogApi;

public final class SoundEffectPlayer {
    public static SoundEffectPlayer instance = null;
    public final String TAG = SoundEffectPlayer.class.getSimpleName();
    /**
     * Sample ids returned by load, stored by load order: wrong, right, count notification, rush.
     */
    public final int[] soundPool_ids = new int[5];

    public final SoundPool soundPool = new SoundPool(10, 3, 0);

    public SoundEffectPlayer() {
        this.soundPool_ids[0] = this.soundPool.load(AppBaseApplication.context, (int) R.raw.audio_wrong, 1);
        this.soundPool_ids[1] = this.soundPool.load(AppBaseApplication.context, (int) R.raw.audio_right, 1);
        this.soundPool_ids[2] = this.soundPool.load(AppBaseApplication.context, (int) R.raw.count_notif, 1);
        this.soundPool_ids[3] = this.soundPool.load(AppBaseApplication.context, (int) R.raw.audio_rush, 1);
    }

    /**
     * Number 1 returns silently, 2 plays the first clip, 3 the third and 5 the fourth. Each plays
     * at volume 0.6 on both channels with no loop and normal rate, and any other number only logs
     * an error.
     */
    public final void play(int i) {
        if (i == 1) {
            return;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 5) {
                    WelderexLogApi.INSTANCE.error(this.TAG, "Sound Num Not Right");
                    return;
                }
                SoundPool pool = this.soundPool;
                int[] ids = this.soundPool_ids;
                pool.play(ids[3], 0.6f, 0.6f, 1, 0, 1.0f);
                return;
            }
            SoundPool pool = this.soundPool;
            int[] ids = this.soundPool_ids;
            pool.play(ids[2], 0.6f, 0.6f, 1, 0, 1.0f);
            return;
        }
        SoundPool pool = this.soundPool;
        int[] ids = this.soundPool_ids;
        pool.play(ids[0], 0.6f, 0.6f, 1, 0, 1.0f);
    }
}
