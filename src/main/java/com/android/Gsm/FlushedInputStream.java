package com.android.Gsm;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps the image stream that ImageDownloader hands to BitmapFactory.decodeStream. A network
 * stream's skip may skip fewer bytes than asked for before its end, so skip here goes on until all
 * of them are skipped or the stream really ends.
 */
public class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			long step = in.skip(n - skipped);
			if (step == 0) {
				// skip gives 0 both when no byte is ready and at the end: reading one tells them apart
				if (read() < 0) break;
				step = 1;
			}
			skipped += step;
		}
		return skipped;
	}
}
