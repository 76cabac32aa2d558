package app.media.codec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class GlideImageLoader implements e.b0.a.e.a{
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri){
        e.d.a.b_2.d(context).k(e.d.a.m.w.g.c_2.class).a(e.d.a.i_2.o).C(uri).a(new e.d.a.q.f_2().j(resizeX, resizeY).l(e.d.a.f_2.HIGH).g()).A(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri){
        e.d.a.b_2.d(context).n(uri).a(new e.d.a.q.f_2().j(resizeX, resizeY).l(e.d.a.f_2.HIGH).g()).A(imageView);
    }

    @Override
    public void c(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri){
        e.d.a.b_2.d(context).l().C(uri).a(new e.d.a.q.f_2().j(resize, resize).k(placeholder).b()).A(imageView);
    }

    @Override
    public void d(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri){
        e.d.a.b_2.d(context).l().C(uri).a(new e.d.a.q.f_2().j(resize, resize).k(placeholder).b()).A(imageView);
    }
}
