package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAlignment {
    public final boolean isForward;
    public byte mode;
    public CarouselLayoutManager layoutManager;

    public CarouselAlignment(CarouselLayoutManager carouselLayoutManager, byte b) {
        this(b == 1 ? 0 : 1);
        this.mode = b;
        this.layoutManager = carouselLayoutManager;
    }

    public CarouselAlignment(int i) {
        this.isForward = i != 0;
    }

    public final int getOffset() {
        int offset = 0;
        switch (this.mode) {
            case 0:
                break;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                if (carouselLayoutManager.R0()) {
                    offset = carouselLayoutManager.A;
                }
                break;
        }
        return offset;
    }
}
