/*
 * Manages background music through one MediaPlayer and short sound effects through a SoundPool,
 * and can open a web address in a viewer. voiceCreate loads a music resource only when no player
 * exists, so changing tracks needs voiceRelease first; voiceStart and voicePause then act on that
 * player. Sound effects must be loaded by voiceCreateSound before voiceStartSound plays them by
 * their VOICE_SOUND_ key. The isMusicOn and isSoundOn flags gate playback, and voiceRelease resets
 * the matching type to its NULL value.
 */
package RalriNo.ProjectA14.MM_3DMTZJGZ;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.HashMap;

public class MyOption {
	public static final byte VOICE_TYPE_MUSIC = 1;
	public static final byte VOICE_TYPE_SOUND = 2;
	
	public static final byte VOICE_MUSIC_NULL = 0;
	public static final byte VOICE_MUSIC_COVER = 1;
	public static final byte VOICE_MUSIC_GAME = 2;
	public static final byte VOICE_MUSIC_FIGHT = 3;
	public static final byte VOICE_MUSIC_CG = 4;
	public static final byte VOICE_MUSIC_FAIL = 5;
	
	public static final byte VOICE_SOUND_NULL = 0;
	public static final byte VOICE_SOUND_button = 1;
	public static final byte VOICE_SOUND_skillshushu = 2;
	public static final byte VOICE_SOUND_getprop = 3;	
	public static final byte VOICE_SOUND_skillemo = 4;
	
	public static final byte VOICE_SOUND_skillenemy = 5;
	public static final byte VOICE_SOUND_skillfengwu = 6;
	public static final byte VOICE_SOUND_skillfushi = 7;
	public static final byte VOICE_SOUND_skillhuisheng = 8;
	public static final byte VOICE_SOUND_skillmabi = 9;
	public static final byte VOICE_SOUND_skillpugong = 10;
	public static final byte VOICE_SOUND_victory = 11;
	public static final byte VOICE_SOUND_other1 = 12;
	public static final byte VOICE_SOUND_other2 = 13;
	public static final byte VOICE_SOUND_other3 = 14;
	public static final byte VOICE_SOUND_other4 = 15;
	public static final byte VOICE_SOUND_fightbefore = 16;
	public static final byte VOICE_SOUND_open=17;

	/** 语音 */
	public MediaPlayer playerMusic;
	public SoundPool playerSound;
	/**
	 * Maps each VOICE_SOUND_ constant to the sample ID that SoundPool.load returned for it.
	 */
	HashMap<Integer, Integer> playerSoundMap;
	public byte musicType, soundType;
	public boolean isMusicOn = true, isSoundOn = true;
	
	public MyOption() {
	}

	/**
	 * Only VOICE_TYPE_MUSIC is handled. musicType is updated even when an existing player is kept
	 * and num is ignored. Game and fight music play at 0.4 volume, other types at the player's
	 * default, and creation errors are printed, not thrown.
	 */
	public void voiceCreate(byte index, byte type ,int num, boolean isLoop) {
		switch (index) {
		case VOICE_TYPE_MUSIC:
			musicType = type;
			try {
				if (playerMusic == null) {
					// MediaPlayer.create returns a prepared player, so voiceStart can call start
					// on it directly.
					playerMusic = MediaPlayer.create(
							_Project.mContext,								
							num);
					playerMusic.setLooping(isLoop);

					switch (type) {
					case VOICE_MUSIC_GAME:
					case VOICE_MUSIC_FIGHT:
						playerMusic.setVolume(0.4f, 0.4f);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	
	
	public void voiceCreateSound() {
		// Up to 23 sounds can play at once on the music stream. Each load below uses priority 1
		// and returns an ID before loading finishes.
		playerSound = new SoundPool(23, AudioManager.STREAM_MUSIC, 0);
		playerSoundMap = new HashMap<Integer, Integer>();
		playerSoundMap.put((int) VOICE_SOUND_button,
				playerSound.load(_Project.mContext, R.raw.button, 1));
		
		playerSoundMap.put((int) VOICE_SOUND_skillshushu,
				playerSound.load(_Project.mContext, R.raw.skillshushu, 1));
		playerSoundMap.put((int) VOICE_SOUND_getprop,
				playerSound.load(_Project.mContext, R.raw.getprop, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillemo,
				playerSound.load(_Project.mContext, R.raw.skillemo, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillenemy,
				playerSound.load(_Project.mContext, R.raw.skillenemy, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillfengwu,
				playerSound.load(_Project.mContext, R.raw.skillfengwu, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillfushi,
				playerSound.load(_Project.mContext, R.raw.skillfushi, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillhuisheng,
				playerSound.load(_Project.mContext, R.raw.skillhuisheng, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillmabi,
				playerSound.load(_Project.mContext, R.raw.skillmabi, 1));
		playerSoundMap.put((int) VOICE_SOUND_skillpugong,
				playerSound.load(_Project.mContext, R.raw.skillpugong, 1));
		playerSoundMap.put((int) VOICE_SOUND_victory,
				playerSound.load(_Project.mContext, R.raw.victory, 1));
		playerSoundMap.put((int) VOICE_SOUND_other1,
				playerSound.load(_Project.mContext, R.raw.other1, 1));
		playerSoundMap.put((int) VOICE_SOUND_other2,
				playerSound.load(_Project.mContext, R.raw.other2, 1));
		playerSoundMap.put((int) VOICE_SOUND_other3,
				playerSound.load(_Project.mContext, R.raw.other3, 1));
		playerSoundMap.put((int) VOICE_SOUND_other4,
				playerSound.load(_Project.mContext, R.raw.other4, 1));
		
		playerSoundMap.put((int) VOICE_SOUND_fightbefore,
				playerSound.load(_Project.mContext, R.raw.fightbefore, 1));
		playerSoundMap.put((int) VOICE_SOUND_open,
				playerSound.load(_Project.mContext, R.raw.open, 1));
	}

	public void voiceStart(byte index) {
		switch (index) {
		case VOICE_TYPE_MUSIC:
			if (isMusicOn && playerMusic != null) {
				playerMusic.start();
			}

			break;
		}
	}
	
	
	public void voiceStartSound(int index) {
		if (isSoundOn && playerSound != null) {
			// 按当前媒体音量比例播放音效
			AudioManager am=(AudioManager)_Project.instance.getSystemService(Context.AUDIO_SERVICE);
			// Scales effect volume by the current media volume: 9 out of a maximum of 15 plays at
			// 0.6 on both channels.
			float volumeCurrent=	am.getStreamVolume(AudioManager.STREAM_MUSIC);
			float volumeMax=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float  volume=volumeCurrent/volumeMax;
			// Plays once (loop 0) at normal rate with priority 1; index must be a key added by
			// voiceCreateSound.
			playerSound.play(playerSoundMap.get(index), volume, volume, 1, 0, 1f);
		}
	}

	public void voicePause(byte index) {
		switch (index) {
		case VOICE_TYPE_MUSIC:
			try {
				if (isMusicOn && playerMusic != null) {
					playerMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		// VOICE_TYPE_SOUND has no pause step, so effects already playing continue.
		case VOICE_TYPE_SOUND:

			break;
		}

	}

	/**
	 * After release the player field is null, so the next voiceCreate loads a fresh music player.
	 */
	public void voiceRelease(byte index) {
		switch (index) {
		case VOICE_TYPE_MUSIC:
			if (playerMusic != null) {
				playerMusic.release();
				playerMusic = null;
			}

			musicType = VOICE_MUSIC_NULL;

			break;
		case VOICE_TYPE_SOUND:
			if (playerSound != null) {
				playerSound.release();
				playerSound = null;
			}

			soundType = VOICE_SOUND_NULL;

			break;
		}
	}

	/**
	 * Starts a VIEW intent for the parsed address from the _Project activity, letting the system
	 * choose the app that handles it.
	 */
	public void openWap(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		_Project.instance.startActivity(it);
	}
}
