INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('SD/SS01-FR001', 'Renard Agile', 'Cette carte peut attaquer directement si votre adversaire contrôle seulement des monstres en Position de Défense.', 'VENT', 'Bête/Effet', 'Commune', 1200, 800, 3, NULL, NULL, NULL, NULL, NULL),
('SD/SS01-FR002', 'Épée Éclair', 'Le monstre équipé gagne 600 ATK.', 'Magie d''Équipement', NULL, 'Commune', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SD/SS01-FR003', 'Mur Réflecteur', 'Lorsqu''un monstre de votre adversaire déclare une attaque : détruisez-le.', 'Piège', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('SD/QSC1-FR001', 'Lièvre des Prés', 'Si cette carte est envoyée au Cimetière : piochez 1 carte.', 'TERRE', 'Bête/Effet', 'Commune', 1000, 600, 2, NULL, NULL, NULL, NULL, NULL),
('SD/QSC2-FR001', 'Lanterne Errante', 'Lorsqu''un monstre de votre adversaire déclare une attaque : changez-le en Position de Défense.', 'Piège', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
