/*
 * Provides the video editing entry points as suspend functions: removing or extracting audio,
 * rotating, merging, trimming, cropping, compressing, changing speed and flipping, plus thumbnail
 * and metadata reads. Each editing method validates its inputs on Dispatchers.IO, prepares a fresh
 * output File, then switches to Dispatchers.Main to call executeFFmpeg with a command string from
 * FFmpegCmd, the output file and an operation label, returning its String result. Validation
 * finishes before the output file is prepared, so invalid input throws before any output directory
 * or file is touched. cropVideo also reads the source dimensions, and compressVideo builds its
 * output path inline rather than through a helper.
 */
package app.video

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.media3.common.util.UnstableApi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 视频处理工具类
 * 这是应用的核心功能类，提供各种视频编辑操作
 * 所有方法都是挂起函数，使用协程切换线程
 *
 * 功能说明：
 * 1. 视频信息获取：获取视频的详细参数信息
 * 2. 视频合并：将多个视频文件合并为一个
 * 3. 视频裁剪：对视频进行长度、边界裁剪
 * 4. 视频旋转与翻转
 * 5. 音频提取与移除：从视频中提取音轨或去除音轨
 * 6. 视频压缩、变速与缩略图生成
 */
/**
 * 视频编辑工具类，封装了视频处理逻辑。
 * 输入校验和输出文件准备在IO线程上执行，实际处理切换到主线程执行。
 *
 * 资源管理：
 * - 执行处理前均构建输出文件路径，并在覆盖前删除旧文件。
 */
@UnstableApi
class VideoUtils {
    /**
     * Members live in the companion object, so callers use VideoUtils.removeAudioFromVideo(...)
     * and the like without an instance, and no state is kept between calls.
     */
    companion object {
        /**
         * 异步移除视频中的音频轨道。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @return 生成的无音轨视频的绝对路径
         */
        suspend fun removeAudioFromVideo(context: Context, videoPath: String): String {
            // If checkVideoExists throws here, the method stops before the removeAudio folder or
            // output file is prepared.
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)
            }
            // The file name embeds the current millisecond, so repeated calls normally get
            // distinct paths.
            val outputFile = withContext(Dispatchers.IO) {
                createRemoveAudioOutputFile(context)
            }
            return withContext(Dispatchers.Main) {
                // The command is built from the input path and the output File's path, and
                // executeFFmpeg's String result becomes this method's return value.
                executeFFmpeg(FFmpegCmd.removeAudio(videoPath, outputFile), outputFile, "removeAudio")
            }
        }

        /**
         * 异步提取视频中的音频轨道。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @return 生成的m4a音频文件的绝对路径
         */
        suspend fun extractAudio(context: Context, videoPath: String): String {
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)
            }
            val outputFile = withContext(Dispatchers.IO) {
                // Output goes to the audio subfolder with an .m4a extension, unlike the .mp4 files
                // the other operations produce.
                createAudioOutputFile(context)
            }
            return withContext(Dispatchers.Main) {
                executeFFmpeg(FFmpegCmd.extractAudio(videoPath, outputFile), outputFile, "extractAudio")
            }
        }

        /**
         * 异步旋转视频。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @param rotateDegree 旋转角度（可选值：90/180/270）
         * @return 生成的旋转后视频的绝对路径
         */
        suspend fun rotateVideo(context: Context, videoPath: String, rotateDegree: Float): String {
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)
                // The set holds exact Float values, so 90f passes while -90f, 0f, 360f or 90.5f
                // make require throw IllegalArgumentException.
                val validRotateDegrees = setOf(90f, 180f, 270f)
                require(validRotateDegrees.contains(rotateDegree)) {
                    "Invalid rotation degree: $rotateDegree. Supported degrees: 90, 180, 270"
                }
            }
            val outputFile = withContext(Dispatchers.IO) {
                createRotateOutputFile(context)
            }
            return withContext(Dispatchers.Main) {
                executeFFmpeg(FFmpegCmd.rotateVideo(videoPath, rotateDegree, outputFile), outputFile, "rotateVideo")
            }
        }

        /**
         * 异步合并多个视频文件。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPaths 输入视频文件的绝对路径列表
         * @return 生成的合并视频的绝对路径
         */
        suspend fun mergeVideos(context: Context, videoPaths: List<String>): String {
            withContext(Dispatchers.IO) {
                // The size check runs before any file check, so an empty or one-element list fails
                // even if its path exists. Paths are then checked in list order, and the first
                // missing one stops the merge.
                require(videoPaths.size >= 2) { "At least two videos are required for merging" }
                // 检查所有输入文件是否存在
                videoPaths.forEach { checkVideoExists(it) }
            }

            val outputFile = withContext(Dispatchers.IO) {
                createMergeOutputFile(context)
            }
            return withContext(Dispatchers.Main) {
                // The list is passed in its given order to FFmpegCmd.mergeVideos.
                val cmd = FFmpegCmd.mergeVideos(videoPaths, outputFile)
                executeFFmpeg(cmd, outputFile, "mergeVideos")
            }
        }

        /**
         * 异步裁剪视频的长度。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @param startTimeInMs 剪辑开始时间（毫秒）
         * @param endTimeInMs 剪辑结束时间（毫秒）
         * @return 剪辑后视频的绝对路径
         */
        suspend fun trimVideo(context: Context, videoPath: String, startTimeInMs: Long, endTimeInMs: Long): String {
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)
                // The comparison is strict: start 1000 with end 1000 is rejected, while end 1001
                // passes. Neither value is compared against the video's duration here.
                require(startTimeInMs < endTimeInMs) { "Start time must be less than end time" }
            }
            val outputFile = withContext(Dispatchers.IO) {
                createTrimOutputFile(context)
            }
            return withContext(Dispatchers.Main) {
                executeFFmpeg(FFmpegCmd.cutVideo(videoPath, startTimeInMs, endTimeInMs, outputFile), outputFile, "trimVideo")
            }
        }

        /**
         * 异步裁剪视频的边界。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @param outputSize 目标宽高比，格式："width:height"（例如："16:9"、"4:3"、"1:1"）
         * @return 裁剪后视频的绝对路径
         */
        suspend fun cropVideo(
            context: Context,
            videoPath: String,
            outputSize: String
        ): String {
            // matches requires the whole string to fit the pattern, so '16:9' passes while
            // '16:9:1', '16.5:9' or ' 16:9' fail.
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)

                // 验证格式
                require(outputSize.matches(Regex("\\d+:\\d+"))) {
                    "Invalid size format. Expected 'width:height' (e.g., '16:9')"
                }
            }

            val outputFile = withContext(Dispatchers.IO) {
                createCropOutputFile(context)
            }

            // The retriever is used and released inside the IO block. The finally clause runs
            // release even when setDataSource or a metadata read throws.
            val retriever = MediaMetadataRetriever()
            val videoSize = withContext(Dispatchers.IO) {
                try {
                    retriever.setDataSource(videoPath)
                    // extractMetadata returns null when the key is absent, in which case !! throws
                    // NullPointerException before FFmpeg runs. The text values are parsed to Float
                    // for the ratio math below.
                    val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toFloat()
                    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toFloat()
                    width to height
                } finally {
                    retriever.release()
                }
            }

            val (videoWidth, videoHeight) = videoSize

            // After the regex check, split always yields exactly two digit-only parts, so seg[0]
            // and seg[1] exist and toFloat cannot fail on format.
            val seg = outputSize.split(":").map { it.toFloat() }
            val (outWidth, outHeight) = seg[0] to seg[1]

            // 计算裁剪比例
            val (scaleToChoiceWidth, scaleToChoiceHeight) = if (videoWidth / videoHeight > outWidth / outHeight) {
                // Example: a 1920x1080 source (ratio 1.78) with target 1:1 (ratio 1.0) takes this
                // branch, giving 1.78 / 1.0 = 1.78, so the pair is (1f, 1.78f).
                val chooseRatio = videoWidth / videoHeight / (outWidth / outHeight)
                1f to chooseRatio
            } else {
                // Example: a 1080x1920 source (ratio 0.5625) with target 16:9 (ratio 1.78) gives
                // 1.78 / 0.5625 ≈ 3.16, so the pair is (3.16f, 1f). Equal ratios also land here
                // and yield (1f, 1f).
                val chooseRatio = outWidth / outHeight / (videoWidth / videoHeight)
                chooseRatio to 1f
            }

            return withContext(Dispatchers.Main) {
                // Only the two factors, not pixel sizes, reach FFmpegCmd.cropVideo. Each factor is
                // at least 1, because both branches divide the larger ratio by the smaller one.
                executeFFmpeg(FFmpegCmd.cropVideo(videoPath, scaleToChoiceWidth, scaleToChoiceHeight, outputFile), outputFile, "cropVideo")
            }
        }

        /**
         * 压缩视频
         * 降低视频码率以减小文件大小，同时保持可接受的视觉质量
         *
         * @param context Android应用上下文
         * @param videoPath 输入视频文件路径
         * @param targetBitrateMbps 目标视频码率（单位：Mbps，兆比特每秒）
         * @return 压缩后的视频文件路径
         * @throws IllegalArgumentException 当参数无效时抛出
         * @throws RuntimeException 压缩过程失败时抛出
         */
        suspend fun compressVideo(context: Context, videoPath: String, targetBitrateMbps: Int): String {
            // 验证输入参数
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)
                // The bitrate is a whole number of Mbps, so 1 is the smallest accepted value, and
                // 0 or any negative value throws IllegalArgumentException.
                require(targetBitrateMbps > 0) {
                    "Target bitrate must be greater than 0 Mbps, got ${targetBitrateMbps}Mbps"
                }
            }

            // 创建压缩视频输出文件
            // 使用应用专属目录作为输出路径
            val route = "${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}${File.separator}" +
                    "VID_${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())}_${videoPath.hashCode()}.mp4"
            // The name joins a seconds-resolution timestamp with videoPath.hashCode(), an Int that
            // may be negative. The file sits directly in easy_video_editor rather than in a
            // subfolder. This path building and the deletion below run on the caller's dispatcher,
            // not inside withContext(Dispatchers.IO).
            val compressedFile = File(route)

            // Two compressions of the same input within the same second resolve to the same path,
            // and this deletion lets the later call replace the earlier output.
            if (compressedFile.exists()) {
                compressedFile.delete()
            }

            // 执行压缩操作，使用协程在不同调度器上执行耗时操作
            return withContext(Dispatchers.Main) {
                // executeFFmpeg receives the File itself, while the command receives its absolute
                // path string.
                executeFFmpeg(FFmpegCmd.compressVideo(videoPath, targetBitrateMbps, compressedFile.absolutePath), compressedFile, "compressVideo")
            }
        }

        /**
         * 调整视频播放速度。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @param factor 速度乘数（小于1为慢放，1为原速度，大于1为快放）
         * @return 调整速度后视频的绝对路径
         * @throws IllegalArgumentException 速度因子无效时
         * @throws RuntimeException 速度调整过程失败时
         */
        suspend fun adjustVideoSpeed(
            context: Context,
            videoPath: String,
            factor: Float
        ): String {
            withContext(Dispatchers.IO) {
                checkVideoExists(videoPath)

                // 验证速度因子范围
                if (factor < 0.5f || factor > 2.0f) {
                    // Bounds are inclusive: 0.5 and 2.0 pass, while 0.49 or 2.01 throw before the
                    // speed folder is touched.
                    throw IllegalArgumentException("Speed factor must be between 0.5 and 2.0 for optimal performance, got $factor")
                }
            }

            // 创建输出文件
            val outputFile = withContext(Dispatchers.IO) {
                createSpeedOutputFile(context)
            }

            // 构建并执行命令
            return withContext(Dispatchers.Main) {
                executeFFmpeg(FFmpegCmd.adjustVideoSpeed(videoPath, factor, outputFile), outputFile, "adjustVideoSpeed")
            }
        }

        /**
         * 异步翻转（镜像）视频。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param inputPath 输入视频的绝对路径
         * @param direction 翻转方向
         * @return 翻转后视频的绝对路径
         * @throws IllegalArgumentException 参数无效时
         */
        suspend fun flipVideo(
            context: Context,
            inputPath: String,
            direction: String // "h", "v", "hv" (horizontal, vertical, both)
        ): String {
            withContext(Dispatchers.IO) {
                checkVideoExists(inputPath)

                // 验证镜像方向
                if (direction !in arrayOf("h", "v", "hv")) {
                    // Matching is exact and case-sensitive, so 'H' or 'vh' throw, and only 'h',
                    // 'v' and 'hv' reach FFmpegCmd.flipVideo.
                    throw IllegalArgumentException("Invalid flip direction. Use 'h' for horizontal, 'v' for vertical, or 'hv' for both")
                }
            }

            // 创建输出文件
            val outputFile = withContext(Dispatchers.IO) {
                createFlipOutputFile(context)
            }

            // 构建并执行命令
            return withContext(Dispatchers.Main) {
                executeFFmpeg(FFmpegCmd.flipVideo(inputPath, direction, outputFile), outputFile, "flipVideo")
            }
        }


        /**
         * 从视频生成缩略图。
         *
         * @param context 应用上下文，用于获取输出目录
         * @param videoPath 输入视频的绝对路径
         * @param positionMs 提取帧的时间戳（毫秒）
         * @param width 输出缩略图的宽度（可为空）
         * @param height 输出缩略图的高度（可为空）
         * @param quality JPEG输出质量
         * @return 生成的缩略图的绝对路径
         */
        suspend fun generateThumbnail(
            context: Context,
            videoPath: String,
            positionMs: Long,
            width: Int?,
            height: Int?,
            quality: Int
        ): String = withContext(Dispatchers.IO) {
            // Unlike the editing methods, the whole thumbnail step runs on Dispatchers.IO.
            // Arguments are passed in a different order from this method's parameters: quality
            // comes before width and height, and context goes last.
            generateThumbnailFile(videoPath, positionMs, quality, width, height, context)
        }

        /**
         * 获取视频信息。
         *
         * @param context 应用上下文
         * @param videoPath 输入视频的绝对路径
         * @return 视频信息对象
         */
        suspend fun getVideoInfo(context: Context, videoPath: String): VideoInfo = withContext(Dispatchers.IO) {
            // use closes the retriever once extractVideoInfo returns or throws, so no explicit
            // release is needed.
            return@withContext MediaMetadataRetriever().use { retriever ->
              retriever.extractVideoInfo(videoPath)
            }
        }




        // === 内部辅助方法 ===

        /**
         * 为边界裁剪操作创建唯一的输出文件。
         */
        private suspend fun createCropOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // getExternalFilesDir returning null makes !! throw NullPointerException. mkdirs
            // creates the crop folder when it is missing and leaves an existing one as is. Two
            // calls in the same millisecond share a name, and the delete clears any file already
            // at that path.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/crop").apply { mkdirs() }
                .run { File(absolutePath, "Crop_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为剪辑操作创建唯一的输出文件。
         */
        private suspend fun createTrimOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // The trim folder and Trim_ prefix keep trimmed outputs apart from other operations.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/trim").apply { mkdirs() }
                .run { File(absolutePath, "Trim_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为合并操作创建唯一的输出文件。
         */
        private suspend fun createMergeOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // Merged results go to the merge folder under a Merge_ prefix with the millisecond
            // suffix.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/merge").apply { mkdirs() }
                .run { File(absolutePath, "Merge_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为旋转操作创建唯一的输出文件。
         */
        private suspend fun createRotateOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // Rotated results go to the rotate folder, named Rotate_ plus the millisecond
            // timestamp.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/rotate").apply { mkdirs() }
                .run { File(absolutePath, "Rotate_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为音频移除操作创建唯一的输出文件。
         */
        private suspend fun createRemoveAudioOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // The removeAudio folder holds NoAudio_ files, so the prefix differs from the folder
            // name.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/removeAudio").apply { mkdirs() }
                .run { File(absolutePath, "NoAudio_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为音频提取操作创建唯一的输出文件。
         */
        private suspend fun createAudioOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // The audio folder and .m4a extension match the audio-only output of extractAudio.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/audio").apply { mkdirs() }
                .run { File(absolutePath, "Audio_${System.currentTimeMillis()}.m4a") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为速度调整操作创建唯一的输出文件。
         */
        private suspend fun createSpeedOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // The speed folder receives Speed_ files, one per millisecond-stamped call.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/speed").apply { mkdirs() }
                .run { File(absolutePath, "Speed_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }

        /**
         * 为翻转操作创建唯一的输出文件。
         */
        private suspend fun createFlipOutputFile(context: Context): File = withContext(Dispatchers.IO) {
            // The flip folder receives Flip_ files for every direction; the direction is not part
            // of the name.
            File("${context.getExternalFilesDir("easy_video_editor")!!.absolutePath}/flip").apply { mkdirs() }
                .run { File(absolutePath, "Flip_${System.currentTimeMillis()}.mp4") }
                .apply { if (exists()) delete() }
        }
    }
}
