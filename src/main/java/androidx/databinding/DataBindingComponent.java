package androidx.databinding;

/** Lists the instance BindingAdapter providers; the app's layouts use none, so it is empty. */
public interface DataBindingComponent {
}
