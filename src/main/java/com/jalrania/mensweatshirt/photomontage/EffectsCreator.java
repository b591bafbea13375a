/*
 * Maps a numeric filter ID to a newly built GPUImage filter. IDs 0 to 7 give stock GPUImage
 * filters with fixed settings, and 8 to 24 give App filters built with the stored Context. ID 25
 * gives MyFilter1, and any other value, including a negative one or 26 and up, yields a monochrome
 * filter. A caller can loop from 0 to NUMBER_OF_FILTERS - 1 to reach every mapped case.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.content.Context;

import com.jalrania.mensweatshirt.photomontage.filters.App1977Filter;
import com.jalrania.mensweatshirt.photomontage.filters.AppAmaroFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppBrannanFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppEarlybirdFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppHefeFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppHudsonFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppInkwellFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppLomofiFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppLordKelvinFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppNashvilleFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppRiseFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppSierraFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppSutroFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppToasterFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppValenciaFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppWaldenFilter;
import com.jalrania.mensweatshirt.photomontage.filters.AppXproIIFilter;
import com.jalrania.mensweatshirt.photomontage.filters.MyFilter1;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class EffectsCreator {
Context context;
/**
 * Counts the switch cases 0 to 25; it is an instance field, so reading it needs an EffectsCreator
 * object.
 */
public final int NUMBER_OF_FILTERS = 26;

/**
 * The Context is kept for the App filters, which take it in their constructors; the stock GPUImage
 * filters here do not use it.
 */
public EffectsCreator(Context context){
    this.context=context;
}

/**
 * Every call returns a new filter object, so two calls with the same ID never share an instance
 * and each result's settings can be changed on its own.
 */
public GPUImageFilter getFilterByID(int filterID) {
    GPUImageFilter filter;

    switch (filterID) {
        case 0:
            filter = new GPUImageSepiaFilter();
        break;
        case 1:
            filter = new GPUImageColorInvertFilter();
        break;
        case 2:
            // A brightness of -0.3 on GPUImage's -1 to 1 scale, where 0 leaves the image
            // unchanged, darkens the picture.
            filter = new GPUImageBrightnessFilter(-0.3f);
        break;
        case 3:
            filter = new GPUImageEmbossFilter(0.3f);
        break;
        case 4:
            filter = new GPUImageDilationFilter(30);
        break;
        case 5:
            filter = new GPUImageCGAColorspaceFilter();
        break;
        case 6:
            // Exposure 0.3 lifts the image above the neutral value of 0.
            filter = new GPUImageExposureFilter(0.3f);
        break;
        case 7:
            filter = new GPUImageNonMaximumSuppressionFilter();
        break;
        case 8:
            // Cases 8 to 24 each build one App filter with the stored Context.
            filter = new App1977Filter(context);
            break;
        case 9:
            filter = new AppAmaroFilter(context);
            break;
        case 10:
            filter = new AppBrannanFilter(context);
            break;
        case 11:
            filter = new AppEarlybirdFilter(context);
            break;
        case 12:
            filter = new AppHefeFilter(context);
            break;
        case 13:
            filter = new AppHudsonFilter(context);
            break;
        case 14:
            filter = new AppInkwellFilter(context);
            break;
        case 15:
            filter = new AppLomofiFilter(context);
            break;
        case 16:
            filter = new AppLordKelvinFilter(context);
            break;
        case 17:
            filter = new AppNashvilleFilter(context);
            break;
        case 18:
            filter = new AppRiseFilter(context);
            break;
        case 19:
            filter = new AppSierraFilter(context);
            break;
        case 20:
            filter = new AppSutroFilter(context);
            break;
        case 21:
            filter = new AppToasterFilter(context);
            break;
        case 22:
            filter = new AppValenciaFilter(context);
            break;
        case 23:
            filter = new AppWaldenFilter(context);
            break;
        case 24:
            filter = new AppXproIIFilter(context);
            break;
        case 25:
            filter = new MyFilter1();
            break;
        default:
            // Fallback for any ID outside 0 to 25, so the method never returns null.
            filter = new GPUImageMonochromeFilter();
            break;
    }
    return filter;
}

}
