/*
 * Draws a header over the top of a RecyclerView after its rows are drawn, and inflates and binds a
 * new header view on every frame. The header belongs to the row at child index 0, which
 * getHeaderPosition maps to its header. The header is measured against the list's width and
 * padding and laid out at the origin, then drawn moved right by the left padding and moved
 * vertically by any push offset. isHeader is only asked about the second child, to find the next
 * header.
 */
package decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the topmost visible row drawn at the top of the list while it scrolls. The
 * callback says which positions are headers, which header a row belongs to, and builds its view.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface HeaderCallback {
        boolean isHeader(int position);

        int getHeaderLayout(int position);

        void bindHeader(View headerView, int position);

        int getHeaderPosition(int itemPosition);
    }

    private final HeaderCallback callback;

    public StickyHeaderDecoration(HeaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        View top = parent.getChildAt(0);
        // An empty list has no child to take a header from.
        if (top == null) return;
        int position = parent.getChildAdapterPosition(top);
        if (position == RecyclerView.NO_POSITION) return;
        int headerPosition = callback.getHeaderPosition(position);
        // A negative header position means the top row has no header, so nothing is drawn.
        if (headerPosition < 0) return;
        // The view is inflated with parent so it gets layout params, but it isn't attached. It
        // exists only for this draw, and the measure below reads those params.
        View header = LayoutInflater.from(parent.getContext()).inflate(callback.getHeaderLayout(headerPosition), parent, false);
        callback.bindHeader(header, headerPosition);
        // Width is fixed to the list's width and height is left open. Each spec then loses the
        // padding on its own axis, so a match_parent header is as wide as the list minus its side
        // padding.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));
        // Laid out at its own origin. The translate below places it on the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // The next header pushes the sticky one up as it reaches it.
        int offset = 0;
        View next = parent.getChildAt(1);
        if (next != null) {
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && callback.isHeader(nextPosition) && next.getTop() < header.getHeight()) {
                // Example: with a 48 px header and the next header's top at 30, offset is -18, so
                // the sticky header's bottom lines up with the next header's top.
                offset = next.getTop() - header.getHeight();
            }
        }
        // save and restore stop the translation from carrying over to anything drawn later on the
        // same canvas.
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), offset);
        header.draw(canvas);
        canvas.restore();
    }
}
