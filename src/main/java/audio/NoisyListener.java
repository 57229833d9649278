/*
 * Callback for the audio-becoming-noisy event, such as headphones being unplugged.
 */
package audio;

public interface NoisyListener {
    void onBecomingNoisy();
}
