/*
 * Loads, reshapes and saves bitmaps and image files for the app through one shared instance, with
 * constants and pure helpers kept in the companion. A content Uri first passes through
 * checkExifAndManageRotation, which reads the EXIF orientation and then decodes either sampled
 * (decodeAndScaleBitmap) or at full size (processImage). The decoded bitmap is then scaled,
 * cropped, stretched, flipped or blended, and written as JPEG or PNG under the public Pictures
 * folder, the app's private storage or a temp path. Many helpers recycle the bitmap passed in, so
 * callers must treat such an argument as consumed once the call returns. Gallery visibility is
 * kept up to date by media-scanner broadcasts and MediaStore deletes after files are moved.
 */
package com.taldeza.spiralphoto.utils

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.taldeza.spiralphoto.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The constructor is private, so callers reach the methods through Companion.instance, which
 * creates one object on first read and then returns that same object.
 */
class ImageUtility private constructor() {

   /**
    * File extension that saveBitmap, saveBitmapWithName and selectedImage pass to
    * getOutputMediaFile as the mediaType suffix.
    */
   val PICTURE_TYPE = ".jpg"
    val VIDEO_TYPE = ".mp4"

    companion object {
        val TEMP: String = ".temp"
        /**
         * Subfolder name used under the app folder in Pictures by getOutputMediaFileForDownload
         * and selectedImage, and under filesDir by getFileDirectoryPath.
         */
        val IMAGES = "Images"
        val VIDEOS = "Videos"
        /**
         * Target bound in pixels that optimizeImage passes to the Bundle-returning
         * calculateInSampleSize for both width and height.
         */
        val THUMB_SIZE = 600

        /**
         * Holds the shared instance once the instance getter has created it; the getter only
         * constructs a new object while this is still null.
         */
        private var imageUtility: ImageUtility? = null

        val instance: ImageUtility
            get() {
                if (imageUtility == null) {
                    imageUtility = ImageUtility()
                }
                return imageUtility as ImageUtility
            }


        /**
         * Fits a width/height ratio into the box previousDimens, first keeping the full height and
         * narrowing the width to match. Only when that width overflows is the width pinned and the
         * height derived. Example: ratio 1.5 in a 1000x800 box gives nw = ceil(1200) = 1200 >
         * 1000, so the result is 1000 by ceil(666.67) = 667. Ratio 0.5 in the same box gives nw =
         * 400, so the result is 400x800.
         */
        fun newDimensAccToRatio(ratio: Float, previousDimens: Point): Point {
            var nh: Int
            var nw = Math.ceil((ratio * previousDimens.y).toDouble()).toInt()

            if (nw > previousDimens.x) {
                nw = previousDimens.x
                nh = Math.ceil((nw / ratio).toDouble()).toInt()
            } else {
                nh = previousDimens.y
            }
            return Point(nw, nh)
        }

        /**
         * Asks the media scanner to index the content at uri with an
         * ACTION_MEDIA_SCANNER_SCAN_FILE broadcast. A null uri throws IllegalArgumentException
         * before anything is sent.
         */
        fun notifySystemGallery(context: Context, uri: Uri?) {
            if (uri == null) {
                throw IllegalArgumentException("bmp should not be null")
            }
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }

        /**
         * File variant of the scan broadcast; it throws IllegalArgumentException both for a null
         * file and for a file that does not exist on disk yet.
         */
        fun notifySystemGallery(context: Context, file: File?) {
            if (file == null || !file.exists()) {
                throw IllegalArgumentException("bmp should not be null")
            }
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }

        /**
         * It takes the calculated [newDimensAccToRatio] for a given source bitmap
         * and then makes sure dimensions are even
         */

        @Suppress("KDocUnresolvedReference")
        fun getEvenDimes(ratio: Float, previousDimens: Point): Point {
            // The fit computed here is the same as in newDimensAccToRatio; the even step below is
            // the only addition.
            var nh: Int
            var nw = Math.ceil((ratio * previousDimens.y).toDouble()).toInt()

            if (nw > previousDimens.x) {
                nw = previousDimens.x
                nh = Math.ceil((nw / ratio).toDouble()).toInt()
            } else {
                nh = previousDimens.y
            }

            // Each odd side drops by one pixel, so the result never exceeds the fitted size but
            // can drift slightly from the ratio. Example: 1000x667 becomes 1000x666. A side of 1
            // becomes 0.
            if (nh % 2 != 0 || nw % 2 != 0) {
                if (nh % 2 != 0)
                    nh -= 1

                if (nw % 2 != 0)
                    nw -= 1
            }
            return Point(nw, nh)
        }




        /**
         * Fills a new ARGB_8888 bitmap of bgDimension by repeating the drawable's bitmap in both
         * directions from the top-left corner, clipping the last row and column of tiles. The
         * drawable must be a BitmapDrawable or the cast throws ClassCastException. Unlike
         * getBackgroundTilePath, the source bitmap is left usable.
         */
        fun getBackgroundTiles(drawable: Drawable, bgDimension: Point): Bitmap {
            val bitmap = Bitmap.createBitmap(bgDimension.x, bgDimension.y, Bitmap.Config.ARGB_8888)
            val large = (drawable as BitmapDrawable).bitmap
            val paint = Paint()
            paint.shader = BitmapShader(large, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            val canvas = Canvas(bitmap)
            canvas.drawRect(
                    0f, 0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat(), paint)
            return bitmap
        }






        /**
         * Checks if external storage is available for read and write
         */
        val isExternalStorageWritable: Boolean
            get() {
                val state = Environment.getExternalStorageState()
                return if (Environment.MEDIA_MOUNTED == state) {
                    true
                } else false
            }

        /**
         * Checks if external storage is available to at least read
         */
        val isExternalStorageReadable: Boolean
            get() {
                val state = Environment.getExternalStorageState()
                // Read access also accepts a read-only mount, while isExternalStorageWritable only
                // accepts MEDIA_MOUNTED.
                return if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
                    true
                } else false
            }

        private fun getPowerOfTwoForSampleRatio(ratio: Double): Int {
            val k = Integer.highestOneBit(Math.floor(ratio).toInt())
            return if (k == 0) 1 else k
        }


    }
    /**
     * Decodes the whole image at full resolution (inSampleSize 1) and rotates it by rotation
     * degrees. The result is a mutable ARGB_8888 bitmap. Used by the two-argument
     * checkExifAndManageRotation, which supplies the EXIF angle.
     */
    @Throws(FileNotFoundException::class)
    private fun processImage(context: Context, uri: Uri, rotation: Int): Bitmap? {
        var inputStream = context.contentResolver.openInputStream(uri)
        val options = BitmapFactory.Options()
        options.inSampleSize = 1
        options.inPurgeable = true
        var b: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
        try {
            inputStream!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // createBitmap may hand back b itself when nothing changes. In both cases the returned
        // value is the mutable copy, and the intermediate held in rotated is recycled. For 0
        // degrees the recycled object is the original decode; otherwise the original is recycled
        // first and then the rotated intermediate.
        if (b != null) {
            val w = b!!.width
            val h = b!!.height
            val mat = Matrix()
            mat!!.postRotate(rotation.toFloat())
            val rotated = Bitmap.createBitmap(b!!, 0, 0, w, h, mat, false)

            if (rotated !== b) {
                b!!.recycle()
                b = rotated
            }
            b = b!!.copy(Bitmap.Config.ARGB_8888, true)
            rotated.recycle()
        }

        return b
    }


    private fun downloadFromUrl(context: Context, imageLink: String, fileName: String): String? {
        var filePath: String? = null
        var url: URL
        try {
            url = URL(imageLink)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.doOutput = true
            urlConnection.connect()

            val pictureFile = getOutputMediaFileForDownload(context, fileName)
            val targetFileStream = FileOutputStream(pictureFile!!)

            val inputStream = urlConnection.inputStream
            val totalSize = urlConnection.contentLength

            val buffer = ByteArray(1024)
            var bufferLength = inputStream.read(buffer)
            var downloadedSize = 0
            while (bufferLength > 0) {
                targetFileStream.write(buffer, 0, bufferLength)
                downloadedSize += bufferLength
                Log.i("Progress:", "downloadedSize:$downloadedSize" + "totalSize:" + totalSize.toString())
                bufferLength = inputStream.read(buffer)
            }
            //close the output stream when complete //
            targetFileStream.close()
            if (downloadedSize == totalSize) {
                filePath = pictureFile.path
            }

        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        Log.i("filepath:", " " + filePath)
        return filePath

    }
    /**
     * Builds Pictures/<app_name>/Images/<name> and creates the folders when they are missing. It
     * returns null only when mkdirs fails. The file itself is not created here; the caller's
     * FileOutputStream does that.
     */
    private fun getOutputMediaFileForDownload(context: Context, fileNameWithExtension: String): File? {

        val mediaDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.resources.getString(R.string.app_name) + File.separator + IMAGES
        )

        if (!mediaDir.exists()) {
            return if (!mediaDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                null
            } else File(mediaDir.path + File.separator + fileNameWithExtension)

        }
        return File(mediaDir.path + File.separator + fileNameWithExtension)
    }

    /**
     * Draws the source into a new bitmap of exactly newWidth x newHeight, scaling each axis on its
     * own around the centre with bitmap filtering. Example: 200x100 into 100x50 gives scale 0.5
     * and pivot (50,25). The draw origin is (50-100, 25-50) = (-50,-25), which the matrix maps to
     * (0,0), and the right edge 150 maps to 50 + 100*0.5 = 100. The source is not recycled.
     */
    private fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val scaleX = newWidth / bitmap.width.toFloat()
        val scaleY = newHeight / bitmap.height.toFloat()
        val pivotX = newWidth / 2f
        val pivotY = newHeight / 2f

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotX, pivotY)

        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(matrix)
        canvas.drawBitmap(bitmap, pivotX - bitmap.width / 2, pivotY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        return scaledBitmap
    }

    /**
     * Reads outWidth/outHeight, so options must come from an inJustDecodeBounds pass. The loop
     * keeps doubling the power-of-two sample while half the size divided by it still exceeds a
     * request. Example: 4000x3000 with a request of 1000x1000: at 1, 1500 > 1000, so double to 2;
     * at 2, 750 and 1000 are not greater, so 2 is returned and the decode is 2000x1500. A zero
     * request still ends once the integer division reaches 0.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            //let's find the power of 2 for the ratio
            while (height / 2 / inSampleSize > reqHeight || width / 2 / inSampleSize > reqWidth)
                inSampleSize = inSampleSize * 2
        }

        return inSampleSize
    }
    
    /**
     * Reads the OpenableColumns.SIZE column of the first row. It returns 0 when the provider gives
     * no cursor. A cursor without that column, or with no rows, makes getLong throw instead.
     */
    fun fileSize(context: Context, returnUri: Uri): Long {
        val returnCursor = context.contentResolver.query(returnUri, null, null, null, null)
        var size: Long = 0
        if (returnCursor != null) {
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            size = returnCursor.getLong(sizeIndex)
            returnCursor.close()
        }
        return size
    }

    //method for creating appropriately rotated bitmap from source (Uri)
    fun checkExifAndManageRotation(context: Context, path: Uri, width: Int, height: Int): Bitmap? {
        var rotate: Int
        var ei: ExifInterface
        var orientation: Int
        val realPath = FileUtil.getRealPathFromUri(context, path) ?: return null
        try {
            var inputStream: InputStream? = null
            var curFile = File(realPath)
            // The InputStream constructor of the framework ExifInterface exists from API 24 (N).
            // Older devices read the tags from the resolved file path instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputStream = context.contentResolver.openInputStream(path)
                ei = ExifInterface(inputStream!!)
            } else {
                ei = ExifInterface(realPath)
            }
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only plain rotations and normal/undefined map to an angle. Mirrored or transposed
            // orientations fall to -1, which skips decoding and ends in null.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> rotate = 0
                else -> rotate = -1
            }
            // The EXIF stream is closed before decoding because decodeAndScaleBitmap opens its own
            // streams on the same Uri.
            inputStream?.close()
            if (rotate != -1) {
                return decodeAndScaleBitmap(context, path, width, height, rotate)
            }

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (ooh: OutOfMemoryError) {
            System.gc()
            ooh.printStackTrace()
        }

        return null
    }

    @Throws(IOException::class)
    fun decodeAndScaleBitmap(context: Context, uri: Uri, width: Int, height: Int, rotation: Int): Bitmap? {
        // Reads the image twice. The first pass fills only the bounds, and the second decodes with
        // the sample size derived from them; each pass needs a fresh stream because the first one
        // is consumed.
        var inputStream = context.contentResolver.openInputStream(uri)
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream!!.close()
        // BitmapFactory leaves -1 in outWidth/outHeight when it cannot parse the header, so an
        // undecodable Uri returns null here.
        if (options.outWidth === -1 || options.outHeight === -1) {
            return null
        }

        val originalSize = if (options.outHeight > options.outWidth)
            options.outHeight
        else
            options.outWidth
        val sampleSize = calculateInSampleSize(options, width, height)

        // A new Options object is needed, since reusing the first one would keep
        // inJustDecodeBounds true and the second decode would return no pixels.
        options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        options.inDither = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        inputStream = context.contentResolver.openInputStream(uri)
        var bitmap: Bitmap? = null
        // Rotation happens after sampling, and the sample size was computed on the unrotated size.
        // Example: 4000x3000 with a request of 1000x1000 decodes at 2000x1500, and a 90 degree
        // turn then gives 1500x2000. The decoded bitmap is recycled only when createBitmap
        // produced a separate rotated one.
        if (rotation != 0) {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            val matrix = Matrix()
            matrix.preRotate(rotation.toFloat())
            val rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (bitmap !== rotatedBitmap) {
                bitmap.recycle()
                bitmap = null
            }
            bitmap = rotatedBitmap

        } else
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)

        inputStream!!.close()

        return bitmap
    }

    /**
     * Decodes with EXIF rotation and installs the result on imageView. It returns the same bitmap
     * so the caller can keep or recycle it. OutOfMemoryError or any exception yields null after
     * the stack trace is printed.
     */
    fun setBitmapToImageView(context: Context, path: Uri, deviceWidth: Int, maxlayoutHeight: Int, imageView: ImageView): Bitmap? {
        try {
            val b = checkExifAndManageRotation(context, path, deviceWidth, maxlayoutHeight)
            val bd = BitmapDrawable(context.resources, b)
            imageView.setImageDrawable(bd)
            return b

        } catch (ooh: OutOfMemoryError) {
            ooh.printStackTrace()
            return null

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Decodes near width x height, then resizes only when both sides came out smaller than
     * requested. With increaseIfBelow false, the inner call returns the same object, so nothing is
     * recycled. When a new bitmap comes back, the decoded one is recycled and replaced. The decode
     * must succeed, because the result is dereferenced with !!.
     */
    fun getExactSizeBitmap(context: Context, mPath: Uri, width: Int, height: Int, increaseIfBelow: Boolean): Bitmap? {
        var returnedBitmap: Bitmap? = checkExifAndManageRotation(context, mPath, width, height)
        if (returnedBitmap!!.height < height && returnedBitmap.width < width) {
            val scaledbitmap = getExactSizeBitmap(returnedBitmap, width, height, increaseIfBelow)
            if (scaledbitmap !== returnedBitmap) {
                returnedBitmap.recycle()
                returnedBitmap = null
            }
            returnedBitmap = scaledbitmap
        }
        return returnedBitmap
    }


    /**
     * inScaled false keeps the resource at its stored pixel size instead of scaling it for the
     * screen density.
     */
    fun decodeBitmap(resources: Resources, res: Int): Bitmap {


        val options = BitmapFactory.Options()
        options.inScaled = false
        return BitmapFactory.decodeResource(resources, res, options)

    }

    // stretches the middle third of a bitmap so the height grows by half
    fun stretchBitmap(normalImage: Bitmap): Bitmap {

        val width = normalImage.width
        val height = normalImage.height

        val totalheight = height + height / 2

        val target = Bitmap.createBitmap(width, totalheight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(target)
        var sourceRect = Rect(0, 0, width, height / 3)
        var targetRect = Rect(0, 0, width, height / 3)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)

        sourceRect = Rect(0, height / 3, width, height / 3 * 2)
        targetRect = Rect(0, height / 3, width, height / 3 * 2 + height / 2)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)

        sourceRect = Rect(0, height / 3 * 2, width, height)
        targetRect = Rect(0, height / 3 * 2 + height / 2, width, totalheight)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)
        return target


    }


    //method to rotate a bitmap by specific degree
    fun rotateBitmap(bitmap: Bitmap, rotationDegree: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height

        val mtx = Matrix()
        mtx.postRotate(rotationDegree)

        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
        return rotatedBitmap
    }

    //method to rotate and flip bitmap
    fun rotateAndFlipBitmap(bitmap: Bitmap, rotationDegree: Float, hFlip: Boolean, vFLip: Boolean): Bitmap {

        // Both flips are combined into one matrix, so setting hFlip and vFLip together gives the
        // same pixels as a 180 degree turn.
        val mtx = Matrix()

        if (hFlip)
            mtx.postScale(-1f, 1f)
        if (vFLip)
            mtx.postScale(1f, -1f)

        var rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mtx, true)

        // Rotation is a second pass after the flip. Flipping first and then turning by 90 gives a
        // different image than the reverse order. The input bitmap is recycled unless it is the
        // result, so callers must not reuse it.
        val rtm = Matrix()
        rtm.postRotate(rotationDegree)
        val toRotate = rotatedBitmap
        rotatedBitmap = Bitmap.createBitmap(toRotate, 0, 0, toRotate.width, toRotate.height, rtm, true)
        // createBitmap hands back its source when there is nothing to change, and that one is
        // the result.
        if (bitmap !== rotatedBitmap) bitmap.recycle()
        if (toRotate !== rotatedBitmap) toRotate.recycle()
        return rotatedBitmap
    }

    /**
     * Splits the image into three horizontal bands at rows hip and ankle (height - downFrom equals
     * ankle). The top band is copied, the middle band is stretched by progress rows, and the
     * bottom band is shifted down by progress. Example: height 1000, hip 400, ankle 800, progress
     * 200 gives a 1200-row result with the middle 400-800 drawn into 400-1000 and the bottom
     * 800-1000 drawn into 1000-1200. The bands only line up for 0 <= hip <= ankle <= height. A
     * negative progress compresses the middle, and createBitmap throws if the total height is not
     * positive.
     */
    fun stretchBitmap(normalImage: Bitmap, progress: Int, hip: Int, ankle: Int): Bitmap {

        val width = normalImage.width
        val height = normalImage.height
        val downFrom = normalImage.height - ankle

        val totalheight = height + progress

        val target: Bitmap

        target = Bitmap.createBitmap(width, totalheight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(target)
        var sourceRect = Rect(0, 0, width, hip)
        var targetRect = Rect(0, 0, width, hip)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)


        sourceRect = Rect(0, hip, width, height - downFrom)
        targetRect = Rect(0, hip, width, height - downFrom + progress)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)

        sourceRect = Rect(0, height - downFrom, width, height)
        targetRect = Rect(0, height - downFrom + progress, width, height + progress)
        canvas.drawBitmap(normalImage, sourceRect, targetRect, null)


        return target


    }

    // method to scale the bitmap to the given size, keeping its ratio
    fun getExactSizeBitmap(bitmap: Bitmap, width: Int, height: Int, increaseIfBelow: Boolean): Bitmap {

        if (!increaseIfBelow && bitmap.height < height && bitmap.width < width) {
            return bitmap
        }
        val sourceRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        var new_W = width
        var new_H = height

        if (bitmap.height > bitmap.width) {
            new_W = (height * sourceRatio).toInt()
        } else {
            new_H = (width / sourceRatio).toInt()
        }

        val destBmp = resizeBitmap(bitmap, new_W, new_H)
        return destBmp
    }


    /**
     * Draws overlayImage over baseImage at the origin in place and returns baseImage itself.
     * Canvas requires baseImage to be mutable and throws IllegalStateException otherwise.
     */
    fun overlapImagesOfSameRatio(baseImage: Bitmap, overlayImage: Bitmap): Bitmap {


        val canvas = Canvas(baseImage)
        canvas.drawBitmap(overlayImage, 0.toFloat(), 0.toFloat(), null)

        return baseImage

    }

    /**
     * The output has bmp2's size and config. bmp1 is drawn shifted left by point pixels, so its
     * first point columns are cut off, and bmp2 is then drawn over it at the origin.
     */
    fun mergeBitmap(bmp1: Bitmap, bmp2: Bitmap, point: Int): Bitmap {
        val bmOverlay = Bitmap.createBitmap(bmp2.width, bmp2.height, bmp2.config!!)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, (-point).toFloat(), 0.toFloat(), null)
        canvas.drawBitmap(bmp2, 0.toFloat(), 0.toFloat(), null)
        return bmOverlay
    }


    /**
     * mblend is scaled to base's size, so the REPEAT shader covers the rect exactly once. The
     * scaled intermediate is released after its mutable copy, unless it is mblend itself (already
     * base's size). base itself is left untouched.
     */
    fun blendBitmap(base: Bitmap, mblend: Bitmap, porterDuff: PorterDuff.Mode, alpha: Float): Bitmap {


        val blend = Bitmap.createScaledBitmap(mblend, base.width, base.height, true)
        val blendBmp = blend.copy(Bitmap.Config.ARGB_8888, true)//mutable copy
        if (blend !== mblend) blend.recycle()//to release resource
        var newBtmp = base.copy(Bitmap.Config.ARGB_8888, true)//mutable copy

        val paintBg = Paint()
        paintBg.xfermode = PorterDuffXfermode(porterDuff)
        paintBg.shader = BitmapShader(blendBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        var newCanvas = Canvas()
        newCanvas.setBitmap(newBtmp)
        // newBtmp is a copy of base, so this draw lays the same pixels over themselves before the
        // blend rectangle is applied with the chosen PorterDuff mode.
        newCanvas.drawBitmap(base, 0f, 0f, null)
        newCanvas.drawRect(0f, 0f, base.width.toFloat(), base.height.toFloat(), paintBg)

        return newBtmp
    }


    /**
     * Makes a transparent canvas with referenceBitmap's aspect ratio and centres bitmapToEdit on
     * it. When dofitImage is true, the canvas is the reference's exact size. Otherwise
     * bitmapToEdit's longer side is kept and the other side is derived from the ratio. Example:
     * reference 1600x900 with a portrait 800x1000 edit gives height 1000 and width round(1777.8) =
     * 1778. A landscape 1000x800 edit with a 2:1 reference gives 1000x500, shorter than the edit.
     */
    fun makeRatioSimilarToOtherBitmap(referenceBitmap: Bitmap, bitmapToEdit: Bitmap, dofitImage: Boolean): Bitmap? {

        var newWidth: Int
        var newHeight: Int
        val bgcanvas: Bitmap
        try {
            val sourceRatio = referenceBitmap.width.toFloat() / referenceBitmap.height.toFloat()
            val destinationRatio = bitmapToEdit.width.toFloat() / bitmapToEdit.height.toFloat()
            newWidth = bitmapToEdit.width
            newHeight = bitmapToEdit.height
            if (sourceRatio != destinationRatio) {
                if (bitmapToEdit.width > bitmapToEdit.height) {
                    newWidth = bitmapToEdit.width
                    newHeight = 0
                } else if (bitmapToEdit.width < bitmapToEdit.height) {
                    newHeight = bitmapToEdit.height
                    newWidth = 0
                } else if (bitmapToEdit.width == bitmapToEdit.height) {
                    newHeight = bitmapToEdit.height
                    newWidth = Math.round(newHeight * sourceRatio)
                    if (newWidth < bitmapToEdit.width) {
                        newHeight = Math.round(bitmapToEdit.width / sourceRatio)
                        newWidth = bitmapToEdit.width
                    }
                } else {
                    newWidth = bitmapToEdit.width
                    newHeight = bitmapToEdit.height
                }
                if (newWidth != 0 && newHeight == 0) {
                    newHeight = Math.round(newWidth / sourceRatio)
                } else if (newWidth == 0 && newHeight != 0) {
                    newWidth = Math.round(newHeight * sourceRatio)
                } else if (newWidth == 0 && newHeight == 0) {
                    newHeight = bitmapToEdit.height
                    newWidth = bitmapToEdit.width
                }
            }

            if (dofitImage)
                bgcanvas = Bitmap.createBitmap(referenceBitmap.width, referenceBitmap.height, Bitmap.Config.ARGB_8888)
            else
                bgcanvas = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        } catch (ooh: OutOfMemoryError) {
            ooh.printStackTrace()
            return bitmapToEdit
        } catch (e: Exception) {
            e.printStackTrace()
            return bitmapToEdit
        }

        try {
            val canvas = Canvas(bgcanvas)
            val paintBg = Paint()
            paintBg.style = Paint.Style.FILL
            paintBg.color = Color.TRANSPARENT

            if (dofitImage) {

                canvas.drawRect(0f, 0f, referenceBitmap.width.toFloat(), referenceBitmap.height.toFloat(), paintBg)
                // In fit mode the offsets go negative when bitmapToEdit is larger than the
                // reference, so it is cropped equally on both sides.
                val diffWidhtBtnEditedAndCanvas = (canvas.width - bitmapToEdit.width) / 2
                val diffHeightBtnEditdandCanvas = (canvas.height - bitmapToEdit.height) / 2
                canvas.drawBitmap(bitmapToEdit, diffWidhtBtnEditedAndCanvas.toFloat(), diffHeightBtnEditdandCanvas.toFloat(), null)

            } else {

                canvas.drawRect(0f, 0f, newWidth.toFloat(), newHeight.toFloat(), paintBg)
                val paint = Paint()

                // Offsets are clamped to 0 when the edit is larger than the canvas. In the
                // 1000x800 edit on a 1000x500 canvas example, the image is top-aligned and its
                // lower 300 rows fall outside.
                canvas.drawBitmap(bitmapToEdit, (if (canvas.width >= bitmapToEdit.width) (canvas.width - bitmapToEdit.width) / 2 else 0).toFloat(), (if (canvas.height >= bitmapToEdit.height) (canvas.height - bitmapToEdit.height) / 2 else 0).toFloat(), paint)
            }
            return bgcanvas
        } catch (ooh: OutOfMemoryError) {
            ooh.printStackTrace()
            return bgcanvas
        } catch (e: Exception) {
            e.printStackTrace()
            return bgcanvas
        }

    }


    /**
     * A BitmapDrawable is centre-cropped to exactly width x height by ThumbnailUtils. Any other
     * drawable is stretched to fill a new bitmap, and its bounds are overwritten in the process.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            return ThumbnailUtils.extractThumbnail(drawable.bitmap, width, height)
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap

    }

    /**
     * Renders the view's current drawing at its laid-out size. A view that has not been laid out
     * has zero width or height, and createBitmap then throws IllegalArgumentException.
     */
    fun loadBitmapFromView(v: View): Bitmap {

        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.draw(c)
        return b

    }


    /**
     * Returns a Bundle whose width and height are the bitmap's size after repeated halving. The
     * size recorded is the one taken before each doubling. Example: 2400x1600 with a request of
     * 600x600: at sample 1, 800 > 600, so 1200x800 is stored; at sample 2, neither 400 nor 600
     * exceeds 600, so 1200x800 is the result. For 1000x1000 with a request of 600, the half of 500
     * fits at once, so the original 1000x1000 stays.
     */
    fun calculateInSampleSize(bitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bundle {

        val bounds = Bundle()
        val outHeight = bitmap.height
        val outWidth = bitmap.width

        bounds.putInt("width", outWidth)
        bounds.putInt("height", outHeight)
        if (outWidth > reqWidth || outHeight > reqHeight) {

            val halfHeight = outHeight / 2
            val halfWidth = outWidth / 2
            var inSampleSize = 1
            //let's find the power of 2 for the ratio
            while (halfHeight / inSampleSize > reqHeight || halfWidth / inSampleSize > reqWidth) {
                bounds.putInt("width", halfWidth / inSampleSize)
                bounds.putInt("height", halfHeight / inSampleSize)
                inSampleSize = inSampleSize * 2
            }
        }
        return bounds
    }


    /**
     * Folder named after the app at the root of external storage, created on demand. Null when it
     * is missing and mkdirs fails.
     */
    fun getFileDirectoryVideo(context: Context): File? {
        val myAppFile = File(Environment.getExternalStorageDirectory(), context.resources.getString(R.string.app_name))

        if (!myAppFile.exists()) {
            if (!myAppFile.mkdirs()) return null
        }
        return myAppFile
    }

    /**
     * Same as getFileDirectoryVideo but under the public Pictures directory.
     */
    fun getFileDirectory(context: Context): File? {
        val myAppFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.resources.getString(R.string.app_name))

        if (!myAppFile.exists()) {
            if (!myAppFile.mkdirs()) return null
        }
        return myAppFile
    }

    fun getDataPathForAppMemory(context: Context): String? {
        return getFileDirectory(context)?.path
    }

    /**
     * Resolves the target folder under Pictures/<app_name>, or its dirName subfolder, and creates
     * it if needed. The file itself is not created.
     */
    fun getOutputMediaFile(context: Context, fileName: String?, dirName: String?, mediaType: String): File? {

        val mediaDir: File
        if (dirName != null)
            mediaDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.resources.getString(R.string.app_name) + File.separator + dirName
            )
        else
            mediaDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.resources.getString(R.string.app_name)
            )

        if (!mediaDir.exists()) {
            if (!mediaDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory")
                return null
            }
        }

        // Create a media file name

        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Without a fileName, the name is img_ plus a second-resolution timestamp, so two calls
        // within the same second return the same path and the later write replaces the earlier
        // one. Given names are used as is with mediaType appended.
        var mediaFile = if (null != fileName) fileName + mediaType else "img_" + timeStamp + mediaType

        return File(mediaDir.path + File.separator + mediaFile)
    }

    /**
     * Writes bmp to file as JPEG at quality 100 and then recycles bmp. If opening or writing
     * throws, the exception is printed, bmp stays unrecycled, and the file is still returned.
     */
    fun saveImageToGallery(file: File, bmp: Bitmap?): File {
        if (bmp == null) {
            throw IllegalArgumentException("bmp should not be null")
        }

        try {

            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            bmp.recycle()

        } catch (fileNotFound: FileNotFoundException) {
            fileNotFound.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }

        return file
    }


    fun selectedImage(context: Context, data: Intent?): String? {
        return if (data?.data != null)
            selectedImage(context, data.data, PICTURE_TYPE)
        else
            null

    }

    /**
     * Saves into a new timestamped JPEG (quality 100) under dirName and returns its path. Any
     * exception, including a failed folder or a null bitmap, gives null. The bitmap is not
     * recycled here.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap?, dirName: String): String? {

        var outputFile: String? = null
        try {
            val mediaFile = getOutputMediaFile(context, null, dirName, PICTURE_TYPE)
            val out = FileOutputStream(mediaFile!!)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            outputFile = mediaFile.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputFile
    }

    /**
     * Compresses a mutable ARGB_8888 copy at quality 90, so the caller's bitmap stays usable. A
     * file with the same name in dirName is overwritten.
     */
    fun saveBitmapWithName(context: Context, bitmap: Bitmap, name: String, dirName: String): String? {
        var outputFile: String? = null

        try {
            val bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val mediaFile = getOutputMediaFile(context, name, dirName, PICTURE_TYPE)
            val out = FileOutputStream(mediaFile!!)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
            outputFile = mediaFile.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputFile
    }

    /**
     * Builds the same tiled fill as getBackgroundTiles and writes it as JPEG to a file in the temp
     * directory. The drawable's own bitmap is recycled, so that drawable cannot be drawn
     * afterwards. The tile bitmap is recycled by saveBitmapToPath, and the path is returned even
     * if the save failed.
     */
    fun getBackgroundTilePath(context: Context, drawable: Drawable, bgDimension: Point): String {
        val wallpaperFile = File(FileUtil.getTempDirectoryPath(context), FileUtil.getTempFileName())

        val bitmap = Bitmap.createBitmap(bgDimension.x, bgDimension.y, Bitmap.Config.ARGB_8888)
        val large = (drawable as BitmapDrawable).bitmap
        val paint = Paint()
        paint.shader = BitmapShader(large, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        val canvas = Canvas(bitmap)
        canvas.drawRect(
                0f, 0f,
                bitmap.width.toFloat(),
                bitmap.height.toFloat(), paint)
        large.recycle()

        ImageUtility.instance.saveBitmapToPath(bitmap, wallpaperFile.absolutePath)

        return wallpaperFile.absolutePath
    }

    /**
     * Resolves a Uri to a local file path. It tries the MediaStore DATA column first. When that is
     * null, it decodes the Uri and re-encodes it as JPEG into a new file under Images, with
     * fileType as the extension. It then falls back to the Uri's own path. Whatever path is
     * chosen, the result is null unless a file exists there.
     */
    fun selectedImage(context: Context, selectedImage: Uri?, fileType: String): String? {
        var file: String? = null
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)

            cursor = context.contentResolver.query(selectedImage!!, proj, null, null, null)
            cursor!!.moveToFirst()
            var columnIndex = cursor.getColumnIndex(proj[0])
            file = cursor.getString(columnIndex)
            //if file not present in gallery
            if (file == null) {
                var uri: ParcelFileDescriptor? = null
                val image = getOutputMediaFile(context, null, IMAGES, fileType)
                if (image != null) {
                    file = image!!.getAbsolutePath()
                    uri = context.contentResolver.openFileDescriptor(selectedImage, "r")
                    val image_bmp = BitmapFactory.decodeFileDescriptor(uri!!.getFileDescriptor())
                    uri!!.close()
                    saveBitmapToPath(image_bmp, file)
                }

            }
            cursor.close()
        } catch (e: Exception) {
            cursor?.close()
            e.printStackTrace()
        }

        if (file == null) {
            file = selectedImage!!.path
        }

        if (file != null) {
            if (!File(file).exists()) {
                file = null
            }
        }

        return file

    }

    /**
     * Copies inputStream in 1 KB chunks to Pictures/<app_name>/Images/fileName. The path is
     * returned only when the byte count equals totalSize. A short copy or an unknown size such as
     * -1 returns null but leaves the written file on disk. The caller keeps ownership of
     * inputStream, which is not closed here.
     */
    fun saveInputStream(context: Context, inputStream: InputStream, fileName: String, totalSize: Long): String? {
        try {
            val pictureFile = getOutputMediaFileForDownload(context, fileName) ?: return null
            val targetFileStream = FileOutputStream(pictureFile)
            val buffer = ByteArray(1024)
            var bufferLength = inputStream.read(buffer)
            var downloadedSize = 0L
            while (bufferLength > 0) {
                targetFileStream.write(buffer, 0, bufferLength)
                downloadedSize += bufferLength.toLong()
                Log.i("Progress:", "downloadedSize:$downloadedSize" + "totalSize:" + totalSize)
                bufferLength = inputStream.read(buffer)
            }
            targetFileStream.close()
            return if (downloadedSize == totalSize) {
                pictureFile!!.path
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }




    /**
     * Writes JPEG at quality 100 and recycles the bitmap only after a successful close. On any
     * exception it returns null and the bitmap stays usable.
     */
    fun saveBitmapToPath(bitmap: Bitmap, path: String): String? {
        var outputFile: String? = null
        try {
            val file = File(path)
            val out = FileOutputStream(file)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            outputFile = file.toString()
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputFile
    }

    /**
     * PNG counterpart of saveBitmapToPath. The quality value does not affect lossless PNG, and the
     * bitmap is recycled after success.
     */
    fun savePngBitmapToPath(bitmap: Bitmap, path: String): String? {
        var outputFile: String? = null
        try {
            val file = File(path)
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            outputFile = file.toString()
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputFile
    }

    /**
     * Removes the MediaStore row whose DATA column equals the canonical path. If nothing was
     * deleted and the absolute path differs, for example through a symbolic link, it tries again
     * with the absolute path. The file on disk is not touched.
     */
    fun deleteFileFromMediaStore(contentResolver: ContentResolver, file: File) {
        var canonicalPath: String
        try {
            canonicalPath = file.canonicalPath
        } catch (e: IOException) {
            canonicalPath = file.absolutePath
        }
        val uri = MediaStore.Files.getContentUri("external")
        val result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", arrayOf(canonicalPath))
        if (result == 0) {
            val absolutePath = file.absolutePath
            if (absolutePath != canonicalPath) {
                contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", arrayOf(absolutePath))
            }
        }

    }

    /**
     * Broadcasts a scan for the file at path; any exception from sending is swallowed.
     */
    fun updateGallery(context: Context, path: String) {


        try {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(path))
            context.sendBroadcast(intent)
        } catch (ex: Exception) {

        }
    }

    /**
     * False when the file does not exist, otherwise the result of File.delete.
     */
    fun deleteFile(mFilePath: File): Boolean {
        return if (mFilePath.exists()) mFilePath.delete() else false
    }


    /**
     * Null or missing paths give false without touching the file system.
     */
    fun deleteFile(filePath: String?): Boolean {
        var status: Boolean
        if (filePath != null) {
            val fileToDelete = File(filePath)
            status = if (fileToDelete.exists()) {
                fileToDelete.delete()
            } else
                false
        } else {
            status = false
        }
        return status
    }

    /**
     * Decodes at full size with EXIF rotation and then fits the image into scaleWidth x
     * scaleHeight, scaling up as well as down. Example: 4000x3000 into 1080x1920 gives ratio 1.333
     * and width ceil(2560) > 1080, so the result is 1080x810. Any Throwable is swallowed and the
     * bitmap held at that moment is returned.
     */
    fun getResizedImage(context: Context, filePath: Uri, scaleWidth: Int, scaleHeight: Int): Bitmap? {
        var bm = checkExifAndManageRotation(context, filePath)
        try {
            if (bm != null) {
                if (!bm!!.isMutable) {
                    bm = bm!!.copy(bm!!.config!!, true)
                }

                val sourceRatio = bm!!.width.toFloat() / bm!!.height.toFloat()
                val dimensions = ImageUtility.newDimensAccToRatio(sourceRatio, Point(scaleWidth, scaleHeight))
                bm = Bitmap.createScaledBitmap(bm!!, dimensions.x, dimensions.y, true)
            }
        } catch (t: Throwable) {
        }
        return bm
    }

    /**
     * Returns the Uri's own path unless a rotated copy is written as PNG into the temp directory.
     * The image is only refitted when a side exceeds maxSide. Example: 1080x1920 gives maxSide
     * 2020, so a 3000x2000 image is fitted to 1080x720 while a 1500x2000 one keeps its size. The
     * PNG copy is recycled by savePngBitmapToPath and bm right after it. Any Throwable keeps the
     * original path.
     */
    fun getResizedImagePath(context: Context, filePath: Uri, scaleWidth: Int, scaleHeight: Int, addIndex: Int): String? {
        var path = filePath.path
        try {
            val newFile = File(FileUtil.getTempDirectoryPath(context), FileUtil.getIndexedFileName(addIndex))
            var bm = checkExifAndManageRotation(context, filePath)
            // images are only scaled down when a side exceeds this limit
            val maxSide = if (scaleWidth > scaleHeight) scaleWidth else scaleHeight + 100
            if (bm != null) {
                if (!bm.isMutable) {
                    bm = bm.copy(bm.config!!, true)
                }
                if (bm!!.width > maxSide || bm.height > maxSide) {
                    val dimensions = ImageUtility.newDimensAccToRatio(bm.width.toFloat() / bm.height.toFloat(), Point(scaleWidth, scaleHeight))
                    bm = Bitmap.createScaledBitmap(bm, dimensions.x, dimensions.y, true)
                }
                val copy = bm!!.copy(bm.config!!, true)
                savePngBitmapToPath(copy, newFile.absolutePath)
                path = newFile.absolutePath
                bm.recycle()
            }
        } catch (t: Throwable) {
        }
        return path
    }

    /**
     * Full-size counterpart of the four-argument version: EXIF is read from the file path on every
     * API level and decoding goes through processImage. A null Uri, no resolvable path, an
     * IOException or a mirrored orientation gives null. OutOfMemoryError is not caught here.
     */
    fun checkExifAndManageRotation(context: Context, path: Uri?): Bitmap? {
        var rotate: Int
        var ei: ExifInterface
        var orientation: Int
        if (path == null) return null
        val realPath = FileUtil.getRealPathFromUri(context, path) ?: return null
        try {
            var curFile = File(realPath)

            ei = ExifInterface(realPath)
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> rotate = 0
                else -> rotate = -1
            }
            Log.i("Exif", "Exif:rotation " + rotate)
            if (rotate != -1) {
                return processImage(context, path, rotate)
            }


        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Null-safe variant. Only when both sides of the decoded image are below the target does it
     * resize through the three-argument overload, which never returns early. The decoded bitmap is
     * then recycled.
     */
    fun getExactSizeBitmap(context: Context, mPath: Uri, width: Int, height: Int): Bitmap? {
        var bm: Bitmap? = checkExifAndManageRotation(context, mPath, width, height)

        if (bm != null) {
            if (bm!!.height < height && bm!!.width < width) {
                val scaledbitmap = getExactSizeBitmap(bm!!, width, height)
                if (scaledbitmap !== bm) {
                    bm!!.recycle()
                    bm = null
                }
                bm = scaledbitmap
            }

        }
        return bm
    }

    /**
     * Returns a new bitmap mirrored top to bottom; the input is left as is and is not recycled.
     */
    fun vFlipBitmap(bitmap: Bitmap): Bitmap {


        val mtx = Matrix()

        mtx.postScale(1f, -1f)

        val b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mtx, true)

        return b2
    }

    /**
     * Returns a new bitmap mirrored left to right; the input is not recycled.
     */
    fun hFlipBitmap(bitmap: Bitmap): Bitmap {


        val mtx = Matrix()

        mtx.postScale(-1f, 1f)

        val b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mtx, true)

        return b2
    }

    /**
     * Same longer-side rule as the four-argument overload, but it resizes in every case, up or
     * down, into a new bitmap.
     */
    fun getExactSizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {


        val sourceRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        var new_W = width
        var new_H = height

        if (bitmap.height > bitmap.width) {
            new_W = (height * sourceRatio).toInt()
        } else {
            new_H = (width / sourceRatio).toInt()
        }


        val destBmp = resizeBitmap(bitmap, new_W, new_H)

        return destBmp

    }


    /**
     * Scales by the larger of the two factors so the target is fully covered, then centres the
     * image and clips the overflow. Example: 400x200 into 100x100 gives factors 0.25 and 0.5, so
     * the image is drawn at 200x100 with xOffset -50. The source is kept; null or recycled input
     * gives null.
     */
    fun scaleCenterCrop(source: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (source == null || source.isRecycled) {
            return null
        }

        val width = source.width
        val height = source.height

        val scaleFactorX = newWidth / width.toFloat()
        val scaleFactorY = newHeight / height.toFloat()
        val maxScaleFactor = Math.max(scaleFactorX, scaleFactorY)

        val scaledWidth = (width * maxScaleFactor)
        val scaledHeight = (height * maxScaleFactor)

        val xOffset = (newWidth - scaledWidth) / 2
        val yOffset = (newHeight - scaledHeight) / 2

        val destinationRect = RectF(xOffset, yOffset, scaledWidth + xOffset, scaledHeight + yOffset)
        val destinationBitmap = Bitmap.createBitmap(newWidth, newHeight, source.config!!)
        val canvas = Canvas(destinationBitmap)
        canvas.drawBitmap(source, null, destinationRect, null)
        return destinationBitmap
    }

    fun scaleCenterCrop(source: Bitmap?, newWidth: Int, newHeight: Int, isRecycleSource: Boolean): Bitmap? {
        if (source == null || source.isRecycled) {
            return null
        }


        val sourceWidth = source.width
        val sourceHeight = source.height


        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        val xScale = newWidth.toFloat() / sourceWidth
        val yScale = newHeight.toFloat() / sourceHeight
        val scale = Math.max(xScale, yScale)

        // Now get the size of the source bitmap when scaled
        val scaledWidth = scale * sourceWidth
        val scaledHeight = scale * sourceHeight


        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        val left = (newWidth - scaledWidth) / 2
        val top = (newHeight - scaledHeight) / 2

        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        val dest = Bitmap.createBitmap(newWidth, newHeight, source.config!!)
        val canvas = Canvas(dest)
        canvas.drawBitmap(source, null, targetRect, null)

        // Recycling happens only after the draw, since dest already holds the scaled pixels.
        if (isRecycleSource)
            source.recycle()

        return dest
    }




    /**
     * Scales by width alone and centres vertically. When the scaled height exceeds newHeight,
     * yTranslation goes negative and the top and bottom are clipped. Example: 200x100 into 400x400
     * gives scale 2, a 400x200 image and yTranslation 100. postTranslate followed by preScale
     * means the scale is applied first. The source is recycled.
     */
    fun scaleCenterInside(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val imageWidth = source.width
        val imageHeight = source.height
        val tempBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tempBmp)

        val scale = newWidth / imageWidth.toFloat()

        val xTranslation = 0.0f
        val yTranslation = (newHeight - imageHeight * scale) / 2.0f

        val transformation = Matrix()
        transformation.postTranslate(xTranslation, yTranslation)
        transformation.preScale(scale, scale)

        val paint = Paint()
        paint.isFilterBitmap = true

        canvas.drawBitmap(source, transformation, paint)
        source.recycle()
        return tempBmp


    }

    /**
     * Finds the bounding box of pixels with non-zero alpha by reading every pixel with getPixel,
     * so the cost grows with width times height. Example: on a 10x10 bitmap with visible pixels
     * only at (2,3) and (5,7), the crop starts at (2,3) and is 4x5.
     */
    fun cropBitmapTransparency(sourceBitmap: Bitmap): Bitmap? {
        var minX = sourceBitmap.width
        var minY = sourceBitmap.height
        var maxX: Int = -1
        var maxY: Int = -1
        for (y in 0 until sourceBitmap.height) {
            for (x in 0 until sourceBitmap.width) {
                val alpha = sourceBitmap.getPixel(x, y) shr 24 and 255
                if (alpha > 0)
                // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x
                    if (x > maxX)
                        maxX = x
                    if (y < minY)
                        minY = y
                    if (y > maxY)
                        maxY = y
                }
            }
        }
        // null when the bitmap is entirely transparent
        return if (maxX < minX || maxY < minY) null else Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1)

    }


    /**
     * Path under the cache directory named by the current milliseconds. Nothing is created, and
     * two calls in the same millisecond return the same path.
     */
    fun getInternalTempPath(context: Context): String {
        val capturePath = File(context.cacheDir, System.currentTimeMillis().toString() + ".jpeg")
        return capturePath.absolutePath
    }



    /**
     * Fixed name at the external storage root, so every call returns the same path.
     */
    fun getExternalTempPath(context: Context): String {
        val capturePath = File(Environment.getExternalStorageDirectory(), "temp.jpeg")
        return capturePath.absolutePath
    }

    /**
     * App-private folder filesDir/Images, created if missing. Null only when mkdirs fails.
     */
    fun getFileDirectoryPath(context: Context): String? {
        /* create directory if not present*/
        val myAppFile = File(context.filesDir, Companion.IMAGES)

        if (!myAppFile.exists()) {
            return if (!myAppFile.mkdirs()) {
                null
            } else myAppFile.toString()
        }

        return myAppFile.toString()
    }


    /**
     * Creates the folder FileUtil reports for images when it does not exist yet, and returns null
     * when that creation fails.
     */
    fun getImageFileDirectory(context: Context): File? {
        val appDirectory =FileUtil.getDirectoryForMediaType(FileUtil.MediaType.Image,context)
        val myAppFile = File(appDirectory)

        if (!myAppFile.exists()) {
            if (!myAppFile.mkdirs()) return null
        }
        return myAppFile

    }


    /**
     * Decodes at full size with EXIF rotation and shrinks to the halved size from the
     * Bundle-returning calculateInSampleSize with THUMB_SIZE. The result is saved as a timestamped
     * JPEG under Images. The Uri must decode, since the result is dereferenced with !!.
     */
    fun optimizeImage(context: Context, urlAvatar: Uri): String? {
        val bitmap = checkExifAndManageRotation(context, urlAvatar)
        val bounds = calculateInSampleSize(bitmap!!, THUMB_SIZE, THUMB_SIZE)
        return saveBitmap(context, Bitmap.createScaledBitmap(bitmap, bounds.getInt("width"), bounds.getInt("height"), true), IMAGES)
    }


    /////uri methods
    fun getUri(imgPath: String?): Uri? {
        return if (imgPath != null) {
            val file = File(imgPath)
            Uri.fromFile(file)
        } else {
            null
        }

    }

    /**
     * Uri.decode turns percent escapes back into characters, so a space encoded as %20 appears as
     * a space in the returned string.
     */
    fun getUriAsString(imgPath: String): String? {
        val imgUri = getUri(imgPath)

        return if(imgUri != null)
            Uri.decode(imgUri.toString())
        else null
    }

    /**
     * Same scan broadcast as the path overload but with the caller's Uri used unchanged;
     * exceptions are swallowed.
     */
    fun updateGallery(context: Context, contentUri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = contentUri
            context.sendBroadcast(intent)
        } catch (ex: Exception) {

        }
    }

    /**
     * Moves a file by copying it byte for byte and then deleting the source. Both folder paths get
     * a trailing separator, so /a/b with x.jpg becomes /a/b/x.jpg. After the copy, the old file is
     * deleted, its MediaStore row removed and the new path scanned. The results of mkdirs and of
     * the delete are ignored, so true means only that the copy finished. Any exception returns
     * false.
     */
    fun moveFile(context: Context, inputPath: String, inputFile: String, outputPath: String): Boolean {

        var outputPath = outputPath
        if (!outputPath.endsWith(File.separator))
            outputPath = outputPath + File.separator

        var inputPath = inputPath
        if (!inputPath.endsWith(File.separator))
            inputPath = inputPath + File.separator


        val inputFilePath = inputPath + inputFile
        val outputFilePath = outputPath + inputFile

        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {

            //create output directory if it doesn't exist
            val dir = File(outputPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }


            `in` = FileInputStream(inputFilePath)
            out = FileOutputStream(outputFilePath)

            val buffer = ByteArray(1024)
            var read: Int = `in`.read(buffer)
            while (read != -1) {
                out.write(buffer, 0, read)
                read = `in`.read(buffer)
            }
            // Streams are set to null after closing so the finally block only closes those still
            // open after a failure.
            `in`!!.close()
            `in` = null

            // write the output file (You have now copied the file)
            out.flush()
            out!!.close()
            out = null

            // delete the original file
            val oldFile = File(inputFilePath)
            deleteFile(oldFile)
            deleteFileFromMediaStore(context.contentResolver, oldFile)
            updateGallery(context, outputFilePath)


        } catch (fnfe1: Exception) {
            return false
        } finally {
            `in`?.close()
            out?.close()
        }

        return true

    }


}
