/*
 * STAND-IN for the native chart engine libbonzo, which cannot be had. It is not the real engine:
 * it holds only the functions the app calls and computes a low-precision chart from its inputs.
 *
 * - Sun and planets from the mean Keplerian elements of the major planets (J2000 values and
 *   rates per century), the Moon from its main periodic terms, the mean lunar node and the mean
 *   lunar apogee from their mean motions. Accuracy is about a degree at best, worse for the Moon.
 * - Houses: Equal (7), Solar (9), WholeSign (10) and SolarSign (11) as named; every other code
 *   shares the Porphyry method (each quadrant between ASC, IC, DES and MC cut in three).
 *
 * Planet indexes: 0 Sun, 1 Moon, 2 Mercury, 3 Venus, 4 Mars, 5 Jupiter, 6 Saturn, 7 Uranus,
 * 8 Neptune, 9 Pluto, 10 north node, 11 south node, 12 Lilith (mean apogee), 13 Part of
 * Fortune, 14 MC, 15 ASC. Factors: 0 ASC, 1 DES, 2 MC, 3 IC, 4 Vertex, 5 Antivertex.
 * Angles are in degrees; RA is in degrees too, its H/M/S forms in hours.
 */
#include <jni.h>
#include <math.h>

#define NP 16
#define NH 12
#define NF 6
#define DEG (M_PI / 180.0)
#define PRECESSION 1.396971 /* general precession in longitude, degrees per century */

/* a, e, I, L, longitude of perihelion, longitude of node; each followed by its rate per century */
static const double ELEMENTS[10][12] = {
    {1.00000261, 0.00000562, 0.01671123, -0.00004392, -0.00001531, -0.01294668,
     100.46457166, 35999.37244981, 102.93768193, 0.32327364, 0.0, 0.0}, /* Earth-Moon */
    {0}, /* the Moon is computed apart */
    {0.38709927, 0.00000037, 0.20563593, 0.00001906, 7.00497902, -0.00594749,
     252.25032350, 149472.67411175, 77.45779628, 0.16047689, 48.33076593, -0.12534081},
    {0.72333566, 0.00000390, 0.00677672, -0.00004107, 3.39467605, -0.00078890,
     181.97909950, 58517.81538729, 131.60246718, 0.00268329, 76.67984255, -0.27769418},
    {1.52371034, 0.00001847, 0.09339410, 0.00007882, 1.84969142, -0.00813131,
     -4.55343205, 19140.30268499, -23.94362959, 0.44441088, 49.55953891, -0.29257343},
    {5.20288700, -0.00011607, 0.04838624, -0.00013253, 1.30439695, -0.00183714,
     34.39644051, 3034.74612775, 14.72847983, 0.21252668, 100.47390909, 0.20469106},
    {9.53667594, -0.00125060, 0.05386179, -0.00050991, 2.48599187, 0.00193609,
     49.95424423, 1222.49362201, 92.59887831, -0.41897216, 113.66242448, -0.28867794},
    {19.18916464, -0.00196176, 0.04725744, -0.00004397, 0.77263783, -0.00242939,
     313.23810451, 428.48202785, 170.95427630, 0.40805281, 74.01692503, 0.04240589},
    {30.06992276, 0.00026291, 0.00859048, 0.00005105, 1.77004347, 0.00035372,
     -55.12002969, 218.45945325, 44.96476227, -0.32241464, 131.78422574, -0.00508664},
    {39.48211675, -0.00031596, 0.24882730, 0.00005170, 17.14001206, 0.00004818,
     238.92903833, 145.20780515, 224.06891629, -0.04062942, 110.30393684, -0.01183482},
};

/* Typical daily motion in degrees; a body moving less than a twentieth of it is stationary. */
static const double TYPICAL_SPEED[13] = {
    0.99, 13.2, 1.4, 1.2, 0.7, 0.2, 0.1, 0.05, 0.03, 0.03, 0.053, 0.053, 0.111};

enum { DAY, BEFORE, AFTER };

static int houseButton = 1, horoscopeMode;
static double lp[3][NP], bp[3][NP], ra[3][NP], dec[3][NP], raJ2000[NP], decJ2000[NP];
static char direction[NP];
static int level[NP], houseNum[NP];
static double houseDist[NP], houseRad[NP];
static double cusp[NH], factor[NF], factorDist[NF];
static int factorHouse[NF];
static double lstHours;

static double norm(double a) {
    a = fmod(a, 360.0);
    return a < 0 ? a + 360.0 : a;
}

/* Signed difference b - a folded into -180..180. */
static double diff(double a, double b) {
    double d = norm(b - a);
    return d > 180.0 ? d - 360.0 : d;
}

static double obliquity(double T) {
    return 23.4392911 - 0.0130042 * T;
}

/* Heliocentric ecliptic J2000 position of the body with the given elements. */
static void heliocentric(const double *el, double T, double *x, double *y, double *z) {
    double a = el[0] + el[1] * T, e = el[2] + el[3] * T, I = (el[4] + el[5] * T) * DEG;
    double L = el[6] + el[7] * T, peri = el[8] + el[9] * T, node = el[10] + el[11] * T;
    double w = (peri - node) * DEG, O = node * DEG, M = diff(0, L - peri) * DEG, E = M;
    for (int i = 0; i < 20; i++) E -= (E - e * sin(E) - M) / (1 - e * cos(E));
    double xp = a * (cos(E) - e), yp = a * sqrt(1 - e * e) * sin(E);
    *x = (cos(w) * cos(O) - sin(w) * sin(O) * cos(I)) * xp + (-sin(w) * cos(O) - cos(w) * sin(O) * cos(I)) * yp;
    *y = (cos(w) * sin(O) + sin(w) * cos(O) * cos(I)) * xp + (-sin(w) * sin(O) + cos(w) * cos(O) * cos(I)) * yp;
    *z = sin(w) * sin(I) * xp + cos(w) * sin(I) * yp;
}

static double moonTerm(double a, double b, double T) {
    return sin((a + b * T) * DEG);
}

/* Ecliptic longitude and latitude of date of body p (0 to 12) at Julian day jd. */
static void body(int p, double jd, double *lon, double *lat) {
    double T = (jd - 2451545.0) / 36525.0, xe, ye, ze, x, y, z;
    if (p == 1) {
        *lon = norm(218.32 + 481267.881 * T + 6.29 * moonTerm(135.0, 477198.87, T)
                    - 1.27 * moonTerm(259.3, -413335.36, T) + 0.66 * moonTerm(235.7, 890534.22, T)
                    + 0.21 * moonTerm(269.9, 954397.74, T) - 0.19 * moonTerm(357.5, 35999.05, T)
                    - 0.11 * moonTerm(186.5, 966404.03, T));
        *lat = 5.13 * moonTerm(93.3, 483202.02, T) + 0.28 * moonTerm(228.2, 960400.89, T)
               - 0.28 * moonTerm(318.3, 6003.15, T) - 0.17 * moonTerm(217.6, -407332.21, T);
        return;
    }
    if (p >= 10) {
        double node = 125.04452 - 1934.136261 * T;
        *lon = norm(p == 10 ? node : p == 11 ? node + 180.0 : 83.3532465 + 4069.0137287 * T + 180.0);
        *lat = 0;
        return;
    }
    heliocentric(ELEMENTS[0], T, &xe, &ye, &ze);
    if (p == 0) {
        x = -xe, y = -ye, z = -ze;
    } else {
        heliocentric(ELEMENTS[p], T, &x, &y, &z);
        x -= xe, y -= ye, z -= ze;
    }
    *lon = norm(atan2(y, x) / DEG + PRECESSION * T);
    *lat = atan2(z, sqrt(x * x + y * y)) / DEG;
}

static void equatorial(double lon, double lat, double eps, double *r, double *d) {
    double l = lon * DEG, b = lat * DEG, e = eps * DEG;
    *r = norm(atan2(sin(l) * cos(e) - tan(b) * sin(e), cos(l)) / DEG);
    *d = asin(sin(b) * cos(e) + cos(b) * sin(e) * sin(l)) / DEG;
}

/* Local sidereal time in degrees for Julian day jd (UT) and east longitude lg in degrees. */
static double siderealTime(double jd, double lg) {
    double T = (jd - 2451545.0) / 36525.0;
    return norm(280.46061837 + 360.98564736629 * (jd - 2451545.0) + 0.000387933 * T * T + lg);
}

/*
 * The ecliptic point whose direction (cos l, sin l cos e, sin l sin e) is at right angles to the
 * equatorial vector (vx, vy, vz), taking of the two the one on the side of (sx, sy).
 */
static double eclipticCrossing(double vx, double vy, double vz, double eps, double sx, double sy) {
    double e = eps * DEG, l = atan2(-vx, vy * cos(e) + vz * sin(e));
    if (cos(l) * sx + sin(l) * cos(e) * sy < 0) l += M_PI;
    return norm(l / DEG);
}

/* ASC, MC and Vertex for sidereal time th and latitude la (degrees). */
static void angles(double th, double la, double eps, double *asc, double *mc, double *vertex) {
    double t = th * DEG, f = la * DEG;
    *mc = norm(atan2(sin(t), cos(t) * cos(eps * DEG)) / DEG);
    /* the horizon, on the east side */
    *asc = eclipticCrossing(cos(f) * cos(t), cos(f) * sin(t), sin(f), eps, -sin(t), cos(t));
    /* the prime vertical, on the west side */
    *vertex = eclipticCrossing(-sin(f) * cos(t), -sin(f) * sin(t), cos(f), eps, sin(t), -cos(t));
}

static void houses(int system, double asc, double mc, double sun) {
    double start = system == 9 ? sun : system == 10 ? floor(asc / 30) * 30 : system == 11 ? floor(sun / 30) * 30 : asc;
    for (int h = 0; h < NH; h++) {
        if (system == 7 || (system >= 9 && system <= 11)) {
            cusp[h] = norm(start + 30.0 * h);
        } else {
            int q = h / 3;
            double from = q == 0 ? asc : q == 1 ? mc + 180 : q == 2 ? asc + 180 : mc;
            double to = q == 0 ? mc + 180 : q == 1 ? asc + 180 : q == 2 ? mc : asc;
            cusp[h] = norm(from + norm(to - from) * (h % 3) / 3.0);
        }
    }
}

/* House number 1 to 12 holding longitude lon; *dist receives its distance past that cusp. */
static int houseOf(double lon, double *dist) {
    for (int h = 0; h < NH; h++) {
        double d = norm(lon - cusp[h]);
        if (d < norm(cusp[(h + 1) % NH] - cusp[h])) {
            *dist = d;
            return h + 1;
        }
    }
    *dist = 0;
    return 1;
}

/* Fills every result of BonzoOrbitJni. */
static void orbit(double jd, double lg, double la, int system, double wjd, double wlg, double wla) {
    double T = (jd - 2451545.0) / 36525.0, asc, mc, vertex;
    for (int k = 0; k < 3; k++) {
        double t = jd + (k == BEFORE ? -1 : k == AFTER ? 1 : 0);
        double eps = obliquity((t - 2451545.0) / 36525.0);
        for (int p = 0; p < 13; p++) body(p, t, &lp[k][p], &bp[k][p]);
        angles(siderealTime(t, lg / DEG), la / DEG, eps, &asc, &mc, &vertex);
        lp[k][13] = norm(asc + lp[k][1] - lp[k][0]);
        lp[k][14] = mc;
        lp[k][15] = asc;
        bp[k][13] = bp[k][14] = bp[k][15] = 0;
        for (int p = 0; p < NP; p++) equatorial(lp[k][p], bp[k][p], eps, &ra[k][p], &dec[k][p]);
    }
    for (int p = 0; p < NP; p++) {
        equatorial(lp[DAY][p] - PRECESSION * T, bp[DAY][p], obliquity(0), &raJ2000[p], &decJ2000[p]);
        double speed = diff(lp[BEFORE][p], lp[AFTER][p]) / 2;
        direction[p] = p >= 13 ? 'D' : fabs(speed) < TYPICAL_SPEED[p] / 20 ? 'S' : speed < 0 ? 'R' : 'D';
    }
    /* houses and angles for the house time and place */
    double eps = obliquity((wjd - 2451545.0) / 36525.0), th = siderealTime(wjd, wlg / DEG);
    lstHours = th / 15.0;
    angles(th, wla / DEG, eps, &asc, &mc, &vertex);
    houses(system, asc, mc, lp[DAY][0]);
    double points[NF] = {asc, asc + 180, mc, mc + 180, vertex, vertex + 180};
    for (int f = 0; f < NF; f++) {
        factor[f] = norm(points[f]);
        factorHouse[f] = houseOf(factor[f], &factorDist[f]);
    }
    /* planets closer than 8 degrees to an earlier one step inward, to the lowest free level */
    for (int p = 0; p < NP; p++) {
        houseNum[p] = houseOf(lp[DAY][p], &houseDist[p]);
        houseRad[p] = norm(lp[DAY][p] - cusp[0]);
        level[p] = 0;
        for (int taken = 1; taken;) {
            taken = 0;
            for (int q = 0; q < p; q++)
                if (level[q] == level[p] && fabs(diff(lp[DAY][q], lp[DAY][p])) < 8.0) taken = 1;
            if (taken) level[p]++;
        }
    }
}

#define FN(name) JNICALL Java_jp_co_drarinor_jiku_ad_free_HoroscopeJIKUadfree_##name
#define IDX(i, n) ((i) < 0 ? 0 : (i) >= (n) ? (n) - 1 : (i))
#define GETTER(type, name, n, expr) \
    JNIEXPORT type FN(name)(JNIEnv *env, jobject self, jint i) { i = IDX(i, n); return (type)(expr); }
/* sign number 0 to 11, whole degrees in the sign, minutes, whole minutes */
#define POS_GETTERS(prefix, n, value)                                    \
    GETTER(jint, prefix##number, n, floor(norm(value) / 30))             \
    GETTER(jint, prefix##degrees, n, fmod(floor(norm(value)), 30))       \
    GETTER(jdouble, prefix##minutes, n, fmod(norm(value) * 60, 60))      \
    GETTER(jint, prefix##minutesint, n, fmod(floor(norm(value) * 60), 60))
/* house number, whole degrees past its cusp, minutes, whole minutes */
#define HOUSE_GETTERS(prefix, n, house, dist)                            \
    GETTER(jint, prefix##number, n, house)                               \
    GETTER(jint, prefix##degrees, n, floor(dist))                        \
    GETTER(jdouble, prefix##minutes, n, fmod((dist) * 60, 60))           \
    GETTER(jint, prefix##minutesint, n, fmod(floor((dist) * 60), 60))

JNIEXPORT jdouble FN(BonzoJDJni)(JNIEnv *env, jobject self, jint y, jint m, jint d, jint h, jint mn) {
    if (m <= 2) y -= 1, m += 12;
    int a = y / 100, b = 2 - a + a / 4;
    return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + d + b - 1524.5 + (h + mn / 60.0) / 24.0;
}

JNIEXPORT jint FN(BonzoSetHouseButtonJni)(JNIEnv *env, jobject self, jint button) {
    houseButton = button;
    return houseButton;
}

JNIEXPORT jint FN(BonzoSetHoroscopeModeJni)(JNIEnv *env, jobject self, jint mode) {
    horoscopeMode = mode;
    return horoscopeMode;
}

JNIEXPORT jstring FN(BonzoOrbitJni)(JNIEnv *env, jobject self, jdouble jd, jdouble lg, jdouble la, jint system,
                                    jdouble wjd, jdouble wlg, jdouble wla, jdouble lgDeg, jdouble laDeg) {
    orbit(jd, lg, la, system, wjd, wlg, wla);
    return (*env)->NewStringUTF(env, "OK");
}

GETTER(jdouble, getPlanetRAJ2000, NP, raJ2000[i])
GETTER(jdouble, getPlanetRA, NP, ra[DAY][i])
GETTER(jdouble, getPlanetRAbefore, NP, ra[BEFORE][i])
GETTER(jdouble, getPlanetRAafter, NP, ra[AFTER][i])
GETTER(jdouble, getPlanetDECJ2000, NP, decJ2000[i])
GETTER(jdouble, getPlanetDEC, NP, dec[DAY][i])
GETTER(jdouble, getPlanetDECbefore, NP, dec[BEFORE][i])
GETTER(jdouble, getPlanetDECafter, NP, dec[AFTER][i])
GETTER(jdouble, getPlanetLP, NP, lp[DAY][i])
GETTER(jdouble, getPlanetLPbefore, NP, lp[BEFORE][i])
GETTER(jdouble, getPlanetLPafter, NP, lp[AFTER][i])
GETTER(jdouble, getPlanetBP, NP, bp[DAY][i])
GETTER(jdouble, getPlanetBPbefore, NP, bp[BEFORE][i])
GETTER(jdouble, getPlanetBPafter, NP, bp[AFTER][i])
GETTER(jchar, getPlanetDirection, NP, direction[i])
GETTER(jshort, getPlanetRAJ2000HMShours, NP, floor(raJ2000[i] / 15))
GETTER(jshort, getPlanetRAJ2000HMSminutes, NP, fmod(floor(raJ2000[i] * 4), 60))
GETTER(jdouble, getPlanetRAJ2000HMSseconds, NP, fmod(raJ2000[i] * 240, 60))
GETTER(jshort, getPlanetRAJ2000HMhours, NP, floor(raJ2000[i] / 15))
GETTER(jdouble, getPlanetRAJ2000HMminutes, NP, fmod(raJ2000[i] * 4, 60))
GETTER(jshort, getPlanetDECDMSneg, NP, decJ2000[i] < 0)
GETTER(jshort, getPlanetDECDMSdegrees, NP, floor(fabs(decJ2000[i])))
GETTER(jshort, getPlanetDECDMSminutes, NP, fmod(floor(fabs(decJ2000[i]) * 60), 60))
GETTER(jdouble, getPlanetDECDMSseconds, NP, fmod(fabs(decJ2000[i]) * 3600, 60))
GETTER(jshort, getPlanetLPHMShours, NP, floor(lp[DAY][i]))
GETTER(jshort, getPlanetLPHMSminutes, NP, fmod(floor(lp[DAY][i] * 60), 60))
GETTER(jdouble, getPlanetLPHMSseconds, NP, fmod(lp[DAY][i] * 3600, 60))
GETTER(jshort, getPlanetLPHMhours, NP, floor(lp[DAY][i]))
GETTER(jdouble, getPlanetLPHMminutes, NP, fmod(lp[DAY][i] * 60, 60))
POS_GETTERS(getPlanetLPPOS, NP, lp[DAY][i])
GETTER(jint, getPlanetLevel, NP, level[i])
GETTER(jint, getPlanetHouseNum, NP, houseNum[i])
GETTER(jdouble, getPlanetHouseRad, NP, houseRad[i])
HOUSE_GETTERS(getPlanetHOUSEPOS, NP, houseNum[i], houseDist[i])

GETTER(jint, getHousenum, NH, i + 1)
GETTER(jdouble, getHousepos, NH, cusp[i])
GETTER(jint, getHouseinr, NH, fmod(floor(cusp[i]), 30))
GETTER(jdouble, getHouserad, NH, norm(cusp[i] - cusp[0]))
GETTER(jint, getHousecon, NH, floor(cusp[i] / 30))
POS_GETTERS(getHouseposPOS, NH, cusp[i])

GETTER(jdouble, getFactorFR, NF, factor[i])
POS_GETTERS(getFactorFRPOS, NF, factor[i])
HOUSE_GETTERS(getFactorHOUSEPOS, NF, factorHouse[i], factorDist[i])

JNIEXPORT jint FN(getKouseiTimeHMShours)(JNIEnv *env, jobject self) {
    return (jint)floor(lstHours);
}

JNIEXPORT jint FN(getKouseiTimeHMSminutes)(JNIEnv *env, jobject self) {
    return (jint)fmod(floor(lstHours * 60), 60);
}

JNIEXPORT jdouble FN(KouseiTimeHMSseconds)(JNIEnv *env, jobject self) {
    return fmod(lstHours * 3600, 60);
}
