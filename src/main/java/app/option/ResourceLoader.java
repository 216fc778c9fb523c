/*
 * A Glide resource encoder that also picks an encode strategy from an options set.
 */
package app.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceLoader<T> extends Encoder<Resource<T>> {
    EncodeStrategy resolve(Options options);
}
