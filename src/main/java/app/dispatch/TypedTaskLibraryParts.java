/*
 * Holds several unrelated jobs that share the kind, primary and secondary fields: a cancellable
 * scheduled future with a readiness check, an HTTP header list, a check-byte encoder over a
 * GaloisField with a cache of generator polynomials, a copied request, and location-service calls
 * for geofences, activity transitions and removing location updates. Each constructor fixes kind
 * and fills primary and secondary. The other methods cast those fields back to the types their
 * constructor stored, so a method only works on an object built by the matching constructor.
 * correctErrors relies on the list that the GaloisField constructor seeds, and grows that list as
 * needed.
 */
package app.dispatch;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import app.billing.BillingManager;
import callbacks.SubscribeCallback;
import galois.GaloisField;
import galois.GaloisPolynomial;
import http.Request;
import app.lifecycle.TaskDispatcher;
import storage.DatabaseHelper;
import app.upload2.UploadInfo;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.p_2;
import com.facebook.login.s_2;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.b0_2;
import com.jallaren.library.communication.CommunicationManager;
import com.ixvenex.antivirus.CrashApplication;
import com.ixvenex.antivirus.util.NQSPFManager.EnumJallaRen;
import com.ixvenex.gifdecoder.bitmaprecycle.SizedBitmapPool;
import io.grpc.u1_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicLong;
import tasks.ConnectTask;
import tasks.GeofenceResultTask;

/**
 * Library code that the renamer merged into TypedTask. No app code uses it; it needs that
 * library's internal classes, so it stays out of the build (see README.md).
 */
final class TypedTaskLibraryParts {

    public final boolean isReady() {
        // Ready only while neither flag on the u1_2 in primary is set; cancel2 sets c, so a
        // cancelled task reports false from then on.
        return !((u1_2) this.primary).d && !((u1_2) this.primary).c;
    }

    public final void addHeader(String name, String value) {
        // Validates, then stores one header. Names must be non-empty and values non-null, and
        // every character of both must lie in 0x20..0x7e, so a tab or any non-ASCII character
        // throws, naming the character's code and index. The value is checked before it is
        // trimmed, so surrounding spaces pass and are then removed.
        int indexof;
        p_2 config = (p_2) this.secondary;
        config.getClass();
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int lengthof = name.length();
        for (indexof = 0; indexof < lengthof; indexof++) {
            char ch = name.charAt(indexof);
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", new Object[]{Integer.valueOf(ch), Integer.valueOf(indexof), name}));
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        lengthof = value.length();
        for (indexof = 0; indexof < lengthof; indexof++) {
            char ch = value.charAt(indexof);
            if (ch <= '\u001f' || ch >= '\u007f') {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", new Object[]{Integer.valueOf(ch), Integer.valueOf(indexof), value}));
            }
        }
        // config.b holds the headers as alternating name and value entries.
        List list = config.b;
        indexof = 0;
        // Names and values are stored pairwise; drop every existing pair with the same name.
        while (indexof < list.size()) {
            // Removing a pair shifts the next pair into the same index, so the index steps back 2
            // before the +2; e.g. [Host, a, host, b] with name HOST is emptied in two passes at
            // index 0, while a mismatch moves on to the next name.
            if (name.equalsIgnoreCase((String) list.get(indexof))) {
                list.remove(indexof);
                list.remove(indexof);
                indexof -= 2;
            }
            indexof += 2;
        }
        // The new pair always goes at the end, so replacing a header also moves it last.
        list.add(name);
        list.add(value.trim());
    }

    public TypedTask(u1_2 obj, ScheduledFuture<?> obj2, int typeLabel) {
        this(obj, obj2);
    }

    public TypedTask(u1_2 obj, ScheduledFuture<?> obj2) {
        // Kind 23 pairs the u1_2 whose flags isReady reads with the future that cancel2 cancels;
        // the future goes through b0_2.m with the label future before it is stored.
        this.kind = 23;
        this.primary = obj;
        b0_2.m(obj2, "future");
        this.secondary = obj2;
    }

    public final void cancel2() {
        ((u1_2) this.primary).c = true;
        ((ScheduledFuture) this.secondary).cancel(false);
    }

    public TypedTask(com.google.android.gms.internal.ads.a_2 adapterresponseinfo) {
        this(27);
    }

    public TypedTask(GaloisField klassProvider) {
        // Kind 8 puts the field in primary and starts the generator cache in secondary with the
        // constant polynomial 1, the generator of degree 0, so entry d of the list is the
        // generator for d check bytes.
        this.kind = 8;
        this.primary = klassProvider;
        List<GaloisPolynomial> polynomials = new ArrayList();
        this.secondary = polynomials;
        polynomials.add(new GaloisPolynomial(klassProvider, new int[]{1}));
    }

    /**
     * Computes the Reed-Solomon check bytes for the leading data bytes of {@code received}
     * and writes them into its last {@code numECBytes} entries.
     */
    public final void correctErrors(int numECBytes, int[] received) {
        // Both counts must be positive: zero check bytes, or a received array no longer than
        // numECBytes, throws before anything is written.
        if (numECBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = received.length - numECBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // Grows the cache until it holds the generator of degree numECBytes: each new one is the
        // previous one times (x + α^(degree-1+generatorBase)), with the power read from expTable.
        // E.g. with only [1] cached and numECBytes 2, degrees 1 and 2 are built and appended in
        // that order.
        if (numECBytes >= ((List) this.secondary).size()) {
            List list2 = (List) this.secondary;
            GaloisPolynomial lastGenerator = (GaloisPolynomial) list2.get(list2.size() - 1);
            for (int degree = ((List) this.secondary).size(); degree <= numECBytes; degree++) {
                int[] term = new int[2];
                term[0] = 1;
                GaloisField field = (GaloisField) this.primary;
                term[1] = field.expTable[degree - 1 + field.generatorBase];
                if (term[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && term[firstNonZero] == 0; firstNonZero++) {
                    }
                    if (firstNonZero == 2) {
                        term = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(term, firstNonZero, trimmed, 0, trimmedLength);
                        term = trimmed;
                    }
                }
                GaloisField alpha = lastGenerator.field;
                if (!alpha.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                // Schoolbook product: coefficient i of the cached polynomial times coefficient j
                // of the term lands at index i+j, and the sums are taken with XOR.
                int[] aCoeffs = lastGenerator.coefficients;
                if (aCoeffs[0] != 0 && term[0] != 0) {
                    int aLength = aCoeffs.length;
                    int termLength = term.length;
                    int[] product = new int[aLength + termLength - 1];
                    for (int i = 0; i < aLength; i++) {
                        int coefficient = aCoeffs[i];
                        for (int j = 0; j < termLength; j++) {
                            product[i + j] = alpha.multiply(coefficient, term[j]) ^ product[i + j];
                        }
                    }
                    lastGenerator = new GaloisPolynomial(alpha, product);
                } else {
                    // A zero leading coefficient on either side makes the product the field's zero
                    // polynomial.
                    lastGenerator = alpha.zero;
                }
                ((List) this.secondary).add(lastGenerator);
            }
        }
        GaloisPolynomial generator = (GaloisPolynomial) ((List) this.secondary).get(numECBytes);
        // The data bytes are copied out because received is overwritten at the end.
        int[] coefficients = new int[dataBytes];
        System.arraycopy(received, 0, coefficients, 0, dataBytes);
        GaloisField alpha = (GaloisField) this.primary;
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zero data bytes are stripped so the first coefficient is the highest nonzero
        // one, e.g. [0, 0, 5, 3] becomes [5, 3]; all zeros become the single coefficient [0].
        if (dataBytes > 1 && coefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && coefficients[firstNonZero] == 0; firstNonZero++) {
            }
            if (firstNonZero == dataBytes) {
                coefficients = new int[]{0};
            } else {
                int trimmedLength = dataBytes - firstNonZero;
                int[] tmp9 = new int[trimmedLength];
                System.arraycopy(coefficients, firstNonZero, tmp9, 0, trimmedLength);
                coefficients = tmp9;
            }
        }
        if (numECBytes < 0) {
            throw new IllegalArgumentException();
        }
        int coefficientsLength = coefficients.length;
        // Shifts the data polynomial up by numECBytes degrees: the copied coefficients stay at the
        // front and numECBytes zero slots follow, leaving room for the remainder.
        int[] product2 = new int[numECBytes + coefficientsLength];
        for (int i = 0; i < coefficientsLength; i++) {
            product2[i] = alpha.multiply(coefficients[i], 1);
        }
        GaloisPolynomial remainder = new GaloisPolynomial(alpha, product2);
        if (!alpha.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] denominatorCoefficients = generator.coefficients;
        if (denominatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int denominatorDegree = denominatorCoefficients.length - 1;
        int denominatorLeadingTerm = denominatorCoefficients[denominatorCoefficients.length - 1 - denominatorDegree];
        if (denominatorLeadingTerm == 0) {
            throw new ArithmeticException();
        }
        // Inverse of the generator's leading coefficient, read from the tables as α raised to size
        // - 1 minus the log of that coefficient.
        int inverseDenominatorLeadingTerm = alpha.expTable[alpha.size - alpha.logTable[denominatorLeadingTerm] - 1];
        GaloisPolynomial quotient = alpha.zero;
        GaloisPolynomial zero = quotient;
        int[] remainderCoefficients;
        while (true) {
            remainderCoefficients = remainder.coefficients;
            // Long division stops once the remainder's degree drops below the generator's or its
            // leading coefficient is zero.
            if (remainderCoefficients.length - 1 < denominatorCoefficients.length - 1 || remainderCoefficients[0] == 0) {
                break;
            }
            // Each step scales the generator by the remainder's leading coefficient times the
            // inverse, shifts it up by the degree difference through trailing zero slots, and adds
            // it to the remainder with addOrSubtract.
            int degreeDifference = remainderCoefficients.length - 1 - (denominatorCoefficients.length - 1);
            int remainderDegree = remainderCoefficients.length - 1;
            int scale = alpha.multiply(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseDenominatorLeadingTerm);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisField generatorField = generator.field;
            GaloisPolynomial term;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                int denominatorLength = denominatorCoefficients.length;
                int[] scaled = new int[degreeDifference + denominatorLength];
                for (int i = 0; i < denominatorLength; i++) {
                    scaled[i] = generatorField.multiply(denominatorCoefficients[i], scale);
                }
                term = new GaloisPolynomial(generatorField, scaled);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPolynomial monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new GaloisPolynomial(alpha, monomialCoefficients);
            }
            quotient = quotient.addOrSubtract(monomial);
            remainder = remainder.addOrSubtract(term);
        }
        // The remainder can be shorter than numECBytes, so zeros are written first and the check
        // bytes sit right-aligned at the end of received; e.g. numECBytes 4 and remainder [7, 9]
        // leave the tail as [0, 0, 7, 9].
        int additionalZero = numECBytes - remainderCoefficients.length;
        for (int i = 0; i < additionalZero; i++) {
            received[dataBytes + i] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, received, dataBytes + additionalZero, remainderCoefficients.length);
    }

    public TypedTask(TypedTask r) {
        // Kind 25 copies the request from primary and wraps the other task's p_2 in a
        // TaskDispatcher with 0; getClass() makes a null p_2 throw NullPointerException before the
        // wrap.
        this.kind = 25;
        this.primary = (Request) r.primary;
        p_2 addTaskPtr = (p_2) r.secondary;
        addTaskPtr.getClass();
        this.secondary = new TaskDispatcher(addTaskPtr, 0);
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // Kind 5 passes the GeofencingRequest and PendingIntent to zzv on the zzaz client, with a
        // GeofenceResultTask holding the completion source; any other kind passes an
        // ActivityTransitionRequest to zzr in the same way, with a ConnectTask.
        switch (this.kind) {
            case 5:
                GeofencingRequest localFileHeader2 = (GeofencingRequest) this.primary;
                zzaz service2 = (zzaz) obj;
                service2.zzv(localFileHeader2, (PendingIntent) this.secondary, new GeofenceResultTask((TaskCompletionSource) obj2));
                return;
            default:
                ActivityTransitionRequest localFileHeader = (ActivityTransitionRequest) this.primary;
                zzaz service = (zzaz) obj;
                service.zzr(localFileHeader, (PendingIntent) this.secondary, new ConnectTask((TaskCompletionSource) obj2));
                return;
        }
    }

    public TypedTask(TypedTask obj, int typeLabel) {
        this(obj);
        this.kind = 25;
    }

    /**
     * Queues a SubscribeCallback wrapping this task on the CommunicationManager held in secondary.
     */
    public final void subscribe() {
        ((CommunicationManager) this.secondary).enqueueTask(new SubscribeCallback(this));
    }

    /**
     * Runs when the cancellation token fires: the client in primary stops updates for the
     * LocationCallback in secondary.
     */
    @Override
    public final void onCanceled() {
        ((FusedLocationProviderClient) this.primary).removeLocationUpdates((LocationCallback) this.secondary);
    }

    // Cases of TypedTask(int) and TypedTask.toString() for library kinds (grpc-okhttp headers and
    // proxy request).
    TypedTaskLibraryParts(int typeLabel) {
        Object obj;
        // Only kind 24 has a case here; it builds a p_2 with argument 6.
        switch (typeLabel) {
            case 24:
                obj = new p_2(6);
                break;
        }
    }

    public final String toString() {
        // Kind 25 prints the request held in primary inside Request{url=...}, using the request's
        // own toString.
        switch (this.kind) {
            case 25:
                return "Request{url=" + (Request) this.primary + "}";
        }
    }
}
