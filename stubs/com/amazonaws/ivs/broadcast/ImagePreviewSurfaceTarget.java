// Stand-in for the Amazon IVS broadcast SDK's ImagePreviewSurfaceTarget (com.amazonaws.ivs.broadcast, not
// served): a preview that the SDK's renderer draws into a given Surface. The renderer is not rebuilt, so no
// preview target is ever made on this machine.
package com.amazonaws.ivs.broadcast;

public class ImagePreviewSurfaceTarget {
}
